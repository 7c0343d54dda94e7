/*
 * Passes each value of the orientation setting to the holder's apply method, suspending while the
 * flow keeps emitting.
 */
package app.settings

import app.settings.LockOrientationTask as TeamDatabase

suspend fun RefreshAlertsTask(state: TeamDatabase) {
    (state.appConfig as SettingsStore).languageFlow.collect { state.apply(it) }
}
