/*
 * Calls the migrator's three steps in order: schedule filters, then theme, then stale caches.
 */
package app.settings

class RunThreeStepUpdate(private val repository: SettingsMigrator) {
    suspend operator fun invoke() {
        repository.migrateScheduleFilters()
        repository.migrateTheme()
        repository.clearStaleCaches()
    }
}
