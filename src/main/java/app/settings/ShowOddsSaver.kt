/*
 * Saves the flag as the moneyline setting, then tracks it as show_odds.
 */
package app.settings

suspend fun ShowOddsSaver(appConfig: SettingsStore, showOdds: Boolean) {
    appConfig.settings.setShowMoneyline(showOdds)
    appConfig.tracker.trackBooleanProperty("show_odds", showOdds)
}
