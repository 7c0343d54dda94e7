package app.settings

import kotlinx.coroutines.CoroutineScope

/**
 * Dependencies shared by team actions such as TeamFavoriteAction.
 */
class TeamSetupComponents(
    val teamRepository: TeamRepository,
    val appConfig: AppConfig,
    val scheduleFilterRepository: ScheduleFilterRepository,
    val teamFavoritesProvider: TeamFavorites,
    val track: AnalyticsTracker,
    val scope: CoroutineScope,
)
