/*
 * Builds the ad request URL once, at construction, from the app, store and version code. Location,
 * sorted favorite team IDs and a tablet flag are added as query parameters only when present.
 */
package ads

import android.net.Uri
import app.ads2.AdLoader2
import app.nav.AppInfo
import app.settings.AppInfoImpl
import app.settings.FavoriteScreenState as TeamFavorites
import com.selterex.domain.model.app.getRequestValue
import com.selterex.domain.model.league.requestValueShort

class StandingsViewModel(
    adConfig: AdLoader2,
    appInfo: AppInfo,
    val teamFavoritesProvider: TeamFavorites,
) {
    val url = run {

        // Sorting keeps the parameter the same for the same set of favorites, whatever their
        // order.
        val teamIds: String by lazy { teamFavoritesProvider.favoriteIds.sorted().joinToString(",") }

        Uri.Builder().apply {
            scheme("https")
            authority("api.selterex.com")
            appendPath("ad")
            appendPath("app")
            // Requires appInfo to be an AppInfoImpl; any other implementation makes this cast
            // throw.
            appendPath((appInfo as AppInfoImpl).app.getRequestValue())
            appendPath(appInfo.store.requestValueShort)
            appendPath(appInfo.versionCode.toString())


            val l = adConfig.location
            if (!l.isBlank()) {
                appendQueryParameter("lo", l)
            }

            if (!teamIds.isBlank()) {
                appendQueryParameter("ti", teamIds)
            }

            if (appInfo.isTablet) {
                appendQueryParameter("te", "1")
            }
        }.build()
    }
}
