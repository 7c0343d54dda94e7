/*
 * Yields the first value of the store's timeZoneFlow, or a Player/All filter when the flow
 * completes empty or emits null.
 */
package app.settings

import com.selterex.domain.model.config.BririRoFilter
import kotlinx.coroutines.flow.firstOrNull

class BririRoFilterLambda(
    private val settingsStore: SettingsStore
) {
    suspend operator fun invoke(): BririRoFilter {
        val str = settingsStore.timeZoneFlow.firstOrNull()
        return str ?: BririRoFilter(BririRoFilter.Type.Player, BririRoFilter.Filter.All)
    }
}
