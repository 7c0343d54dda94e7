/*
 * Downloads a video URL into the shared media cache ahead of playback, then tells the player on
 * the main thread that preloading has finished.
 */
package app.ads.render

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheWriter
import app.ads.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.InterruptedIOException

internal class VideoPreloader(
    private val player: VideoAdPlayer,
    private val url: String,
) {
    suspend fun preload(scope: CoroutineScope) {
        runCatching {
            CacheWriter(
                MemoryTrimmer.dataSourceFactory.createDataSource(),
                DataSpec.Builder()
                    .setUri(Uri.parse(url))
                    .setFlags(DataSpec.FLAG_ALLOW_CACHE_FRAGMENTATION)
                    .build(),
                null,
                null,
            ).cache()
        }.onFailure {
            // Interrupted downloads are not logged. Any other failure is logged and still lets the
            // completion step below run.
            if (it !is InterruptedIOException) Logger.log("Unable to preload video")
        }

        // The callback is skipped if the scope was cancelled or the player is no longer loading
        // VAST.
        if (scope.isActive && player.vastLoading) {
            player.scope.launch(Dispatchers.Main) { player.onPreloaded() }
        }
    }
}
