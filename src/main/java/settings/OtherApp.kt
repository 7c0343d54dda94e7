/*
 * Builds a display record for one of the other apps from an App value and the Store the app is
 * listed in. The init block fixes every field: a readable label, a lowercase short name, the
 * listing URL for the given store, and a drawable icon. The when expressions have no else branch,
 * so adding an App or Store constant stops compilation until each mapping gets a case. Equality
 * and hashing cover all five fields, so two instances built from the same app and store are equal.
 */
package settings

import com.selterex.domain.model.app.App
import com.selterex.domain.model.app.getGoogleStoreUrl
import com.selterex.domain.model.app.getSamsungStoreUrl
import com.selterex.domain.model.league.Store
import com.sports.schedules.scores.basketball.women.wnba.R

class OtherApp(
    app: App,
    store: Store,
) {
    val id: Int
    val label: String
    val shortName: String // lowercase short name
    val url: String // store listing url
    val icon: Int

    init {
        this.id = app.id

        this.label = when(app) {
            App.NBA -> "NBA Basketball"
            App.NFL -> "NFL Football"
            App.NHL -> "NHL Hockey"
            App.MLB -> "MLB Baseball"
            App.CFB -> "College Football"
            App.CBB -> "College Basketball"
            App.WCBB -> "Women's College Basketball"
            App.WNBA -> "WNBA Basketball"
        }

        // Kotlin's lowercase() uses the invariant locale, so the result does not change with the
        // device language.
        this.shortName = app.shortName.lowercase()

        // Only the URL depends on the store; the other fields come from the app alone.
        this.url = when(store) {
            Store.Google ->  app.getGoogleStoreUrl()
            Store.Samsung -> app.getSamsungStoreUrl()
        }

        this.icon = when(app) {
            App.NBA -> R.drawable.icon_nba
            App.NFL -> R.drawable.icon_nfl
            App.NHL -> R.drawable.icon_nhl
            App.MLB -> R.drawable.icon_mlb
            App.CFB -> R.drawable.icon_cfb
            App.CBB -> R.drawable.icon_cbb
            App.WCBB -> R.drawable.icon_wcbb
            App.WNBA -> R.drawable.icon_wnba
        }
    }

    /**
     * Compares every stored field in turn and stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherApp) return false

        if (id != other.id) return false
        if (label != other.label) return false
        if (shortName != other.shortName) return false
        if (url != other.url) return false
        return icon == other.icon
    }

    /**
     * Hashes the same fields that equals compares, folding each one in with the usual 31
     * multiplier.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + shortName.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "OtherApp(id=$id, label=$label, shortName=$shortName, url=$url, icon=$icon)"
    }
}
