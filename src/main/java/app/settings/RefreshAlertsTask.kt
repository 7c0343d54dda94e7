package app.settings

import app.ui.TeamDatabase

/**
 * Returns only when languageFlow completes; cancel the calling coroutine to stop it.
 */
suspend fun RefreshAlertsTask(state: TeamDatabase) {
    (state.appConfig as SettingsStore).languageFlow.collect(D6.F_2(state, 10))
}
