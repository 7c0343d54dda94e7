package app.settings

suspend fun ShowLogosSaver(appConfig: SettingsStore, showLogos: Boolean) {
    // One flag sets premium and the show-totals setting, not only logos.
    appConfig.premium = showLogos
    appConfig.settings.setShowTotals(showLogos)
    appConfig.analytics.setUserProperty("show_logos", showLogos)
}
