/*
 * Saves the show-headshots setting, then records it as the tracked property show_headshots.
 */
package app.settings

suspend fun ShowHeadshotsSaver(appConfig: SettingsStore, showHeadshots: Boolean) {
    appConfig.settings.setShowHeadshots(showHeadshots)
    appConfig.tracker.trackBooleanProperty("show_headshots", showHeadshots)
}
