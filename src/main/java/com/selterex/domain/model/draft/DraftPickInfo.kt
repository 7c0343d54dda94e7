/*
 * Carries an optional picture URL and summary for a draft pick, serialized under the short keys p
 * and s.
 */
package com.selterex.domain.model.draft

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class DraftPickInfo(
    @SerialName("p") val pictureUrl: String? = null,
    @SerialName("s") val summary: String? = null,
)
