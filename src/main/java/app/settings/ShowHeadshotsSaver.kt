package app.settings

suspend fun ShowHeadshotsSaver(appConfig: SettingsStore, showHeadshots: Boolean) {
    appConfig.settings.setShowHeadshots(showHeadshots)
    // Records the same value as the "show_headshots" user property.
    appConfig.analytics.setUserProperty("show_headshots", showHeadshots)
}
