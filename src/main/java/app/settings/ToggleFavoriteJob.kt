/*
 * Flips one id in the favourites, persists the full set, then sends FavoriteAdded or
 * FavoriteRemoved tagged with the screen type.
 */
package app.settings

import app.nav.EntityType
import app.nav.FavoriteAdded
import app.nav.FavoriteRemoved
import app.settings2.AppSettings
import kotlinx.coroutines.withContext

suspend fun FavoriteScreenState.toggleFavoriteJob(gameId: Int, entityType: EntityType) {
    val favorites = favoriteIds.toMutableSet()
        .apply {
            if (gameId in favoriteIds) remove(gameId) else add(gameId)
        }
        .also { newFavorites -> favoriteIds = newFavorites }

    val appSettings = settingsDataSource as AppSettings
    withContext(appSettings.dispatcher) {
        appSettings.setFavorites(favorites)
    }

    // This reads the updated set: toggling 3 in {3} leaves {}, so FavoriteRemoved is sent.
    val isFavorite = gameId in favoriteIds
    eventTracker.dispatchEvent(
        event = if (isFavorite) FavoriteAdded else FavoriteRemoved,
        attr = mapOf("screen" to entityType.name)
    )
}
