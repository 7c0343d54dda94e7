package app.settings

suspend fun CheckAlertsEmptyTask(alertStore: SettingsRepository): Boolean {
    // True only when the data source returns no game data flow (null).
    return alertStore.dataSource.getGameDataFlow() == null
}
