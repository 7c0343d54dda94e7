/*
 * Builds values on demand through invoke, choosing what to construct from the index fixed at
 * construction. Each call to invoke creates a fresh object, so any sharing must come from callers
 * that keep the result. The companion exposes one factory per index for callers to pass around as
 * () -> Any.
 */
package app.ads.render

import app.ads.core.AppState
import app.ads.core.application
import builder.CacheBuilder
import cache.FileCache
import cache.LruEvictor
import cache.VastCache
import config.ConfigUtil
import database.DatabaseHelper
import display.Displayer
import options.SourceOptions
import parser.Parser
import source.SourceFactory
import java.io.File
import java.util.UUID

// Each index builds a different shared value
internal class ServiceFactory(val index: Int) : () -> Any {
    /**
     * Indices 0 to 4 each pick their own value. Any other index falls to the else branch.
     */
    override fun invoke(): Any = when (index) {
        0 -> Displayer()

        // Any exception thrown while checking WEB_MESSAGE_LISTENER support yields false instead of
        // propagating.
        1 -> runCatching {
            ConfigUtil.isFeatureSupported("WEB_MESSAGE_LISTENER")
        }.getOrDefault(false)

        // Each call produces a new random UUID string.
        2 -> UUID.randomUUID().toString()
        3 -> TrackingEvent.serializer()
        // Assembles a VastCache from several pieces: a parser, CacheBuilder settings bound to
        // AppState's provider, and file storage in the nimbus-vast-cache subdirectory of the app
        // cache directory. That storage uses LRU eviction and a database helper.
        4 -> VastCache().apply {
            parser = Parser()
            settings = CacheBuilder(8, 0.toByte()).apply {
                provider = AppState.provider()
            }
            storage = FileCache(
                File(application().cacheDir, "nimbus-vast-cache"),
                LruEvictor(),
                DatabaseHelper(application().applicationContext, "exoplayer_internal.db", null, 1, 1)
            )
            version = 2
        }

        else -> SourceFactory(VastCacheHolder.cache, SourceOptions())
    }

    /**
     * The else branch, reached here only by index 5, builds a SourceFactory over
     * VastCacheHolder.cache.
     */
    companion object {
        val objectFactory = ServiceFactory(0)
        val webMessageListenerFactory = ServiceFactory(1)
        val uuidFactory = ServiceFactory(2)
        val trackingEventsFactory = ServiceFactory(3)
        val cacheFactory = ServiceFactory(4)

        val serviceFactory = ServiceFactory(5)
    }
}
