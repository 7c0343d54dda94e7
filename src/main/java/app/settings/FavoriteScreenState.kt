package app.settings

import analytics.AnalyticsTracker
import app.settings2.AppSettings as SettingsDataSource
import app.settings2.AppSettings
import app.nav.EntityType
import com.selterex.domain.model.team.Team
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FavoriteScreenState(
    val settingsDataSource: SettingsDataSource,
    val eventTracker: AnalyticsTracker,
    val scope: CoroutineDispatcher,
) {
    /**
     * The cast runs at construction and throws unless settingsDataSource is an AppSettings.
     */
    val settings = (settingsDataSource as AppSettings).resume()
    /**
     * Starts empty; each toggle replaces it with a new set.
     */
    var favoriteIds: Set<Int> = emptySet()

    /** The stored favourite ids, emitted on every change (the same flow as [settings]). */
    val favoriteTeams = settings

    fun isFavorite(team: Team): Boolean = team.id in favoriteIds

    fun isFavoriteId(teamId: Int): Boolean = teamId in favoriteIds

    /** Reads the stored favourites into [favoriteIds]; the app start runs it once. */
    suspend fun loadFavorites() {
        favoriteIds = withContext(scope) { (settingsDataSource as AppSettings).loadFavorites() }
    }

    /** Adds [teamId] unless it is a favourite already. */
    suspend fun addFavoriteAction(teamId: Int, entityType: EntityType) {
        if (teamId !in favoriteIds) toggleFavoriteJob(teamId, entityType)
    }
}
