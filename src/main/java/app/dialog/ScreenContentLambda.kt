/*
 * Fills a Crashlytics key builder with startup context by casting the three captured values to
 * their expected types and writing one string key each for app type, store, league, time zone,
 * locale and ads status.
 */
package app.dialog

import android.content.Context
import app.nav.AppInfo
import app.settings.AppInfoImpl
import app.settings.SettingsStore as AppConfig
import com.google.firebase.crashlytics.KeyValueBuilder
import com.selterex.domain.model.app.analyticsValue
import com.selterex.domain.model.league.analyticsValue
import java.util.TimeZone
import util.Comparisons

/**
 * Crashlytics' custom keys of the start ([caseIndex] 4): app type, store, league, time zone,
 * locale and whether ads are removed.
 */
class ScreenContentLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val caseIndex: Int,
) : (KeyValueBuilder) -> Unit {
    override fun invoke(value: KeyValueBuilder) {
        val keys = value
        // A capture of any other type throws ClassCastException before any key is written.
        val info = firstCapture as AppInfo
        val appInfo = info as AppInfoImpl
        keys.key("type", appInfo.appType.analyticsValue)
        keys.key("store", appInfo.store.analyticsValue)
        keys.key("league", appInfo.app.analyticsValue)
        // The ID is the process default zone, such as "Europe/Paris".
        val id = TimeZone.getDefault().getID()
        keys.key("timezone", id)
        keys.key("locale", Comparisons.localeString(secondCapture as Context))
        val adsRemoved = (thirdCapture as AppConfig).isAdsRemoved()
        // The Boolean is written as the text "true" or "false".
        keys.key("ads_removed", adsRemoved.toString())
    }
}
