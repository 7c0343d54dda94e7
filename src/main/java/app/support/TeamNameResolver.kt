package app.support

import app.codec.TeamRepository
import app.nav.AppInfo
import app.settings.FavoriteScreenState

/**
 * What an ad request says about the user: the app's keywords, and the favourite teams looked up
 * in [repository].
 */
class TeamNameResolver(
    val appInfo: AppInfo,
    val repository: TeamRepository,
    val favorites: FavoriteScreenState,
) {
    /** The app's own short name, e.g. "WNBA". */
    val keywords: Set<String> get() = setOf(appInfo.app.shortName)
}
