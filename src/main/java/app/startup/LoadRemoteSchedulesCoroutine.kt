/*
 * Runs ScheduleSaver for each league whose postseason ended more than a month ago, saves each
 * non-null result as a note and records the reset key. It returns true when at least one league
 * was saved.
 */
package app.startup

import app.codec.ScheduleSaver
import app.reset.DataResetter as RemoteSource
import app.settings.saveNoteJob
import app.logging.log
import app.logging.tagOf
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Loads the remote schedule of every league whose postseason ended more than a month ago.
 * Returns whether any schedule was loaded.
 */
internal suspend fun CoroutineScope.loadRemoteSchedulesCoroutine(source: RemoteSource): Boolean {
    var loadsSomething = false

    val tip = source.settings

    // The network is checked for each league inside the filter, so with no connection every league
    // drops out and false is returned.
    val leagues = source.leagueRepository.leagues.value.filter { league ->
        league.postSeasonEnd.plusMonths(1).isBefore(LocalDate.now()) &&
            source.networkChecker.hasInternet()
    }

    for (league in leagues) {
        val deps = source.deps
        // A null result skips the league without saving it or setting the flag.
        val schedule = withContext(deps.dispatcher) { ScheduleSaver(deps, league)() } ?: continue

        tip.saveNoteJob(schedule as String?)
        log(tagOf(this), "remote schedule loaded")

        withContext(tip.dispatcher) { tip.dataSource.saveAppReset(source.scheduleKey) }

        loadsSomething = true
    }

    return loadsSomething
}
