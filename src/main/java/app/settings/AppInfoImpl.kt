/*
 * Supplies fixed build facts (app, type, store, version code and name) together with device facts
 * read once at construction from Build and the given Context, for callers of the AppInfo
 * interface. No value changes after the init block has run.
 */
package app.settings

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.nav.AppInfo
import com.selterex.domain.model.app.App
import com.selterex.domain.model.league.AppType
import com.selterex.domain.model.league.Store
import util.Comparisons

class AppInfoImpl(context: Context) : AppInfo {
    override val app: App = App.fromFlavor("wnba")
    override val appType: AppType = AppType.Basic
    override val buildDate: String = "2025-05-29 06:00:00"
    override val deviceBrand: String = Build.BRAND
    override val deviceManufacturer: String = Build.MANUFACTURER
    override val deviceModel: String = Build.MODEL
    override val isLargeScreen: Boolean
    override val isTablet: Boolean = Comparisons.isTablet(context)
    override val packageName: String = context.packageName
    override val store: Store = Store.fromFlavor("google")
    override val versionCode = 728
    override val versionName = "12.5.2"

    init {
        // Masks screenLayout down to its size bits and compares them with the large bucket, so
        // large and xlarge screens give true while normal or small screens give false.
        @Suppress("KotlinConstantConditions")
        isLargeScreen =
            context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
