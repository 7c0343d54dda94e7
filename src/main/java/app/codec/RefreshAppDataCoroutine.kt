/*
 * Runs one refresh pass: a fetch yields an update response whose parts are then written in turn,
 * each inside withContext on the dispatcher of the component that stores it. Leagues, weeks,
 * conferences, divisions and games are kept only for league ids read from repo.clock.app, while
 * teams are stored unfiltered. Any throwable is logged with updatedSince instead of being
 * rethrown.
 */
package app.codec

import app.network.sync.FetchTeamsSuspend
import app.settings.CalendarSyncStarter
import app.settings.SaveAlertSettingsTask
import app.settings.saveNoteJob
import com.selterex.domain.model.app.getLeagueIds
import com.selterex.domain.model.game.isInProgress
import com.selterex.domain.response.toLeague
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.logging.Log2

// Fetches the app update data and stores its settings, leagues, weeks, conferences, divisions, teams and games.
suspend fun CoroutineScope.refreshAppData(repo: StatsModule, updatedSince: String, fetchKey: String, includeLive: Boolean, retryCount: Int) {
    val settingsRepository = repo.client
    try {
        val leagueIds = repo.clock.app.getLeagueIds()
        // execute is given retryCount along with the fetch; a null result returns early, so
        // nothing is saved.
        val updateResponse = repo.api.execute(retryCount) { FetchTeamsSuspend(repo.api, updatedSince, includeLive, fetchKey)() } ?: return
        // CalendarSyncStarter runs only when the response enables hidden features and hasSeenTip
        // is still false.
        if(updateResponse.showHiddenFeatures && !settingsRepository.hasSeenTip){
            withContext(settingsRepository.dispatcher) {
                CalendarSyncStarter(settingsRepository).invoke()
            }
        }

        val adConfiguration = updateResponse.adConfiguration
        withContext(repo.executor.dispatcher) {
            AdConfigLoader2(adConfiguration, repo.executor).load(this)
        }

        withContext(settingsRepository.dispatcher) {
            SaveAlertSettingsTask(settingsRepository, updateResponse.availableCollegeNewsTeamIds?.toSet(), updateResponse.initialScreen, updateResponse.showUpgrade, updateResponse.showReviewApp, updateResponse.alertInfoDialog, updateResponse.alertInfoSheet, updateResponse.gameListFilterConferences?.toSet(),
                updateResponse.showPlayerHeadshots
            )
        }

        // Each kept league's weeks are stored as a set keyed by that league's id, and a league
        // with null weeks stores none.
        updateResponse.leagues?.filter { leagueIds.contains(it.id) }?.let { leaguesAndWeeks ->
            val leagues = leaguesAndWeeks.map { it.toLeague }
            withContext(repo.parser.dispatcher) {
                repo.parser.save(leagues)
            }
            leaguesAndWeeks.forEach { leagueAndWeek ->
                leagueAndWeek.weeks?.let {
                    withContext(repo.cacheStore.dispatcher) {
                        repo.cacheStore.storeWeekSet(leagueAndWeek.id, it.toSet())
                    }
                }
            }
        }

        updateResponse.conferences?.filter { leagueIds.contains(it.leagueId) }?.let {
            (repo.source as ConferenceRepository).saveConferences(it)
        }
        updateResponse.divisions?.filter { leagueIds.contains(it.leagueId) }?.let {
            repo.store.saveDivisions(it)
        }
        updateResponse.teams?.let {
            withContext(repo.mapper.dispatcher) {
                RosterSyncer(it, repo.mapper).sync()
            }
        }

        // Games still in progress are not stored here.
        val games = updateResponse.games?.filter { !it.isInProgress }?.filter { leagueIds.contains(it.leagueId) }
        // games is null when the response has no games; it is passed on with gameIdsToRemove as it
        // stands.
        withContext(repo.validator.dispatcher) {
            SaveAllTask(games, updateResponse.gameIdsToRemove, repo.validator).invoke()
        }

        // serverTime is saved after all data writes, so it is not recorded when an earlier step
        // throws.
        withContext(settingsRepository.dispatcher) {
            settingsRepository.saveNoteJob(updateResponse.serverTime)
        }
    } catch (ex: Throwable){
        Log2.logError("refreshAppData, updatedSince=$updatedSince", ex, Log2.logger(this), true)
    }
}
