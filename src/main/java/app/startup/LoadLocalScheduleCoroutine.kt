/*
 * Returns false without loading anything when the source reports nothing available. Otherwise it
 * runs LeagueLoader on the dispatcher of the dependencies, saves the build date through
 * saveNoteJob and returns true.
 */
package app.startup

import app.codec.LeagueLoader
import app.reset.DataResetter as RemoteSource
import app.logging.log
import app.logging.tagOf
import app.settings.AppInfoImpl
import app.settings.saveNoteJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Loads the locally stored schedule if one is available.
 */
internal suspend fun CoroutineScope.loadLocalScheduleCoroutine(source: RemoteSource): Boolean {
    if (!source.isAvailable()) {
        return false
    }

    val deps = source.deps
    withContext(deps.dispatcher) { LeagueLoader(deps)(this) }
    log(tagOf(this), "local schedule loaded")

    // The cast throws unless appInfo is an AppInfoImpl.
    val hashKey = (source.appInfo as AppInfoImpl).buildDate
    source.settings.saveNoteJob(hashKey)

    return true
}
