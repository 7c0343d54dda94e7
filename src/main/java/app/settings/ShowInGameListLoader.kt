/*
 * Returns the showInGameList flag of the refreshRankings() result.
 */
package app.settings

import com.selterex.domain.model.config.showInGameList

suspend fun SettingsStore.showInGameListLoader(): Boolean =
    refreshRankings().showInGameList
