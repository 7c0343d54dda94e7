/*
 * Writes the flag to isPremium and the totals setting, then tracks it as show_logos.
 */
package app.settings

suspend fun ShowLogosSaver(appConfig: SettingsStore, showLogos: Boolean) {
    appConfig.isPremium = showLogos
    appConfig.settings.setShowTotals(showLogos)
    appConfig.tracker.trackBooleanProperty("show_logos", showLogos)
}
