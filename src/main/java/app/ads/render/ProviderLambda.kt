/*
 * Produces on demand either a media item for the ad's first VAST URL, tagged with the auction id,
 * or the list of its creatives' media files.
 */
package app.ads.render

import android.net.Uri
import androidx.media3.common.MediaItem

/** Builds the player's media item when [name] is 0, otherwise its sorted media files. */
internal class Callback(private val ad: VideoAdPlayer, private val name: Int) : () -> Any {
    override operator fun invoke(): Any = when (name) {
        0 -> MediaItem.Builder()
            .setUri(ad.vastUrls.value.firstOrNull()?.value?.let { Uri.parse(it) })
            .setMediaId(ad.auctionId)
            .build()
        else -> (ad.mediaInfo.vastAd?.inlineAd?.creatives?.creatives
            ?.filter { it.mediaFiles.isNullOrEmpty() == false }
            ?: emptyList())
            .flatMap { it.mediaFiles ?: emptyList() }
            .sortedWith(AdCurrentIndexComparator(StreamingFirstComparator(), ad.index))
    }
}
