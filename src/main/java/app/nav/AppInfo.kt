package app.nav

import com.selterex.domain.model.app.App
import com.selterex.domain.model.league.AppType
import com.selterex.domain.model.league.Store

/** What the build and the device say about this install; app/settings/AppInfoImpl holds the values. */
interface AppInfo {
    val app: App
    val appType: AppType
    val buildDate: String
    val deviceBrand: String
    val deviceManufacturer: String
    val deviceModel: String
    val isLargeScreen: Boolean
    val isTablet: Boolean
    val packageName: String
    val store: Store
    val versionCode: Int
    val versionName: String
}
