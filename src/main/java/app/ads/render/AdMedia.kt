package app.ads.render

import android.webkit.URLUtil
import kotlin.math.abs

/**
 * mediaKind compares lowercased MIME types against these entries, so they must stay lowercase.
 */
internal val imageTypes: List<String> =
    listOf(
        "image/jpeg",
        "image/png",
        "image/webp",
    )
/**
 * mediaKind tests imageTypes first, so only GIF and SVG produce kind 2.
 */
internal val imageTypesWithGif = listOf("image/gif", "image/svg+xml") + imageTypes

/**
 * Picks the resource to render for a [CompanionAd]: the static resource first,
 * then the HTML resource, then the iframe resource
 */
internal val CompanionAd.media
    get() = when {
        // An empty string counts as absent, so an empty static resource falls through to HTML.
        !staticResource?.value.isNullOrEmpty() -> StaticMedia(staticResource!!.value, staticResource.creativeType)
        !htmlResource.isNullOrEmpty() -> HtmlMedia(htmlResource)
        !iframeResource.isNullOrEmpty() -> IframeMedia(iframeResource)
        else -> null
    }

/**
 * Determines the type of media attached to a [CompanionAd]
 *
 * @return 1 for an image, 2 for a GIF or SVG image, 3 for HTML, 4 for an iframe URL and 5 when unsupported
 */
internal val CompanionAd.mediaKind: Int
    get() = when (val media = this.media) {
        is StaticMedia -> when {
            // A null MIME type fails both checks and gives 5.
            media.mimeType?.lowercase() in imageTypes -> 1
            media.mimeType?.lowercase() in imageTypesWithGif -> 2
            else -> 5
        }
        is HtmlMedia -> 3
        is IframeMedia -> if (URLUtil.isValidUrl(media.url)) 4 else 5
        null -> 5
    }

/**
 * Construct an appropriate MIME type for this [StaticMedia]
 * beginning with [StaticMedia.creativeType] and falling back to the file extension
 */
internal val StaticMedia.mimeType: String?
    get() = creativeType?.lowercase() ?: value.substringAfterLast(".").lowercase().let {
        // This branch runs only when creativeType is null. A value without a dot yields the whole
        // string, which maps to null.
        when (it) {
            "jpg" -> "image/jpeg"
            "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "webp" -> "image/webp"
            else -> null
        }
    }

/**
 * Compute a scale error term: the relative difference from the target width
 * added to the relative difference from the target height
 */
internal fun CompanionAd.mediaAspectRatioError(
    width: Int,
    height: Int,
) = abs(width - this.width).toFloat() / width + abs(height - this.height).toFloat() / height
