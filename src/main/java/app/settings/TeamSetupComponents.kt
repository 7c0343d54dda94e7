/*
 * Groups the repositories, settings store, favorites state, tracker and coroutine scope that team
 * setup steps such as TeamFavoriteAction read from one place.
 */
package app.settings

import analytics.AnalyticsTracker
import app.codec.TeamRepository
import app.codec.ScheduleFiltersRepository as ScheduleFilterRepository
import app.settings.FavoriteScreenState as TeamFavorites
import app.settings.SettingsStore as AppConfig
import kotlinx.coroutines.CoroutineScope

class TeamSetupComponents(
    val teamRepository: TeamRepository,
    val appConfig: AppConfig,
    val scheduleFilterRepository: ScheduleFilterRepository,
    val teamFavoritesProvider: TeamFavorites,
    val track: AnalyticsTracker,
    val scope: CoroutineScope,
)
