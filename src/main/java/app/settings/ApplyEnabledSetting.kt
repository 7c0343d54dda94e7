/*
 * Keeps the given flag in hasLoaded in memory, then persists it through setEnabled.
 */
package app.settings

class ApplyEnabledSetting(
    private val holder: SettingsRepository,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        holder.hasLoaded = enabled
        holder.dataSource.setEnabled(enabled)
    }
}
