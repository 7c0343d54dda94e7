/*
 * Reads loadIndSymbol from the settings store and falls back to true when it is null.
 */
package app.settings

internal class BooleanFlagLambda(
    private val settingsStore: SettingsStore,
) {
    suspend operator fun invoke() = settingsStore.dataSource.loadIndSymbol() ?: true
}
