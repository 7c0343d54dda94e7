/*
 * Singleton that lazily provides the shared video cache, a cache-backed data source factory and
 * the player factory, and listens for system memory pressure. A one-slot channel holds a player,
 * and any player the channel fails to deliver is released. Under memory pressure, a waiting player
 * is taken out and released.
 */
package app.ads.render

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** Handle Memory Management */
internal object MemoryTrimmer : PlayerProvider, ComponentCallbacks2 {

    val dataSourceFactory: CacheDataSource.Factory by lazy(CacheInitializers.dataSourceFactory)

    val cache by lazy(CacheInitializers.cache)

    /** Buffers at most one player; further sends are dropped while it is full. */
    val trimSignals = Channel<ExoPlayer>(1, BufferOverflow.DROP_LATEST) { it.release() }

    val playerFactory = instance

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onLowMemory() {
        // Each pass releases a player only if one is waiting, so an empty channel makes this a
        // no-op.
        repeat(2) {
            if (!trimSignals.isEmpty) trimSignals.tryReceive().getOrNull()?.release()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) = Unit

    /**
     * Every trim level, however mild, releases the held player.
     */
    @Suppress("DEPRECATION")
    override fun onTrimMemory(level: Int) = onLowMemory()
}
