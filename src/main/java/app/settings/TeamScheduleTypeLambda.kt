/*
 * Picks the team schedule type from the first value of notificationsFlow. When that value is null,
 * baseball or hockey builds default to Calendar and all others default to List.
 */
package app.settings

import com.selterex.domain.model.config.TeamScheduleType
import kotlinx.coroutines.flow.firstOrNull

class TeamScheduleTypeLambda(
    private val settingsStore: SettingsStore
) {
    suspend operator fun invoke(): TeamScheduleType {
        val type = settingsStore.notificationsFlow.firstOrNull()
        return type ?: (if (settingsStore.isBaseballOrHockey) TeamScheduleType.Calendar else TeamScheduleType.List)
    }
}
