/*
 * Serializable holder for the list of ad verification entries.
 */
package app.ads.render

import kotlinx.serialization.Serializable

@Serializable
internal data class AdVerifications(
    val adVerification: List<AdVerification>,
)
