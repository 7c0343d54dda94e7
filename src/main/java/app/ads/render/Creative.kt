/*
 * Holds one parsed creative and exposes the media files nested inside its optional linear part.
 */
package app.ads.render

import kotlinx.serialization.Serializable

@Serializable
internal data class Creative(
    val linear : Linear? = null,
    val companionAd: CompanionAds?,
) {
    val mediaFiles get() = linear?.mediaFiles?.mediaFiles
}
