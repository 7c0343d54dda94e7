/*
 * Reads device and build facts once at construction and gathers the app's id, store value and
 * version code into a fixed string map for requests, alongside a debuggable-build flag.
 */
package app.settings

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import app.nav.AppInfo
import app.nav.LogIdProvider
import com.selterex.domain.model.league.requestValueShort
import util.Comparisons

class AnalyticsParams(
    private val context: Context,
    appInfo: AppInfo,
    private val logIdProvider: LogIdProvider
) {
    private val sdkVersion = Build.VERSION.SDK_INT
    private val isTablet = Comparisons.isTablet(context)
    /** A debuggable build logs the API's request headers. */
    val isDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Built once when the instance is created, with every value turned into a string, so later
     * changes to appInfo are not seen by this map.
     */
    val params: Map<String, String> = mapOf(
        "a" to appInfo.app.id.toString(),
        "st" to appInfo.store.requestValueShort,
        "v" to appInfo.versionCode.toString()
    )
}
