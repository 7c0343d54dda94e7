/*
 * Writes the flag to proEnabled and the spreads setting, then tracks it as show_long_names.
 */
package app.settings

suspend fun ShowLongNamesSaver(appConfig: SettingsStore, showLongNames: Boolean) {
    appConfig.proEnabled = showLongNames
    appConfig.settings.setShowSpreads(showLongNames)
    appConfig.tracker.trackBooleanProperty("show_long_names", showLongNames)
}
