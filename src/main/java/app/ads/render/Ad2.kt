/*
 * Wraps one inline ad, which AdSerializer reads and writes as its only element.
 */
package app.ads.render

import kotlinx.serialization.Serializable

@Serializable(with = AdSerializer::class)
internal data class Ad2(
    val inlineAd: InLine
) {
    override fun toString() = "Ad(inlineAd=$inlineAd)"
}
