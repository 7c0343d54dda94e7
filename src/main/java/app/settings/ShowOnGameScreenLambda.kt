/*
 * Refreshes rankings through the settings store on every call and returns their showOnGameScreen
 * flag.
 */
package app.settings

import com.selterex.domain.model.config.showOnGameScreen

internal class ShowOnGameScreenLambda(
    private val settingsStore: SettingsStore
) {
    suspend operator fun invoke() = settingsStore.refreshRankings().showOnGameScreen
}
