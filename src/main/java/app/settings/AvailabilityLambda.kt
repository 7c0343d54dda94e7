/*
 * Reads the availability switch from the settings data source and treats an unset value as
 * enabled.
 */
package app.settings

internal class AvailabilityLambda(
    private val settingsRepository: SettingsRepository,
) {
    suspend operator fun invoke() =
        settingsRepository.dataSource.isAvailabilityEnabled() ?: true
}
