package app.analytics2

import kotlinx.serialization.Serializable

/**
 * DeviceInfoRequestSerializer writes it under short keys, in constructor order. Only adReportTag may be null. Numeric readings such as memory and disk are sent as
 * strings.
 */
@Serializable(with = DeviceInfoRequestSerializer::class)
data class DeviceInfoRequest(
    val debugId: String,
    val app: String,
    val adsRemoved: Boolean,
    val versionCode: String,
    val version: String,
    val store: String,
    val manufacturer: String,
    val brand: String,
    val model: String,
    val osVersion: String,
    val emulator: Boolean,
    val deviceMemory: String,
    val appMemory: String,
    val freeDisk: String,
    val networkAccess: String,
    val networkSpeeds: String,
    val orientation: String,
    val locale: String,
    val timeZone: String,
    val timeZoneSetting: String,
    val screenDensity: String,
    val screenDPI: String,
    val screenResolution: String,
    val appInstallDate: String,
    val showHiddenFeatures: Boolean,
    val initialScreen: String,
    val mode: String,
    val showLongTeamNames: Boolean,
    val tvDisplay: String,
    val radioDisplay: String,
    val showWeather: Boolean,
    val hideTodayScores: Boolean,
    val showLogos: Boolean,
    val showHeadshots: Boolean,
    val keepScreenOn: Boolean,
    val lockPortrait: Boolean,
    val showOdds: Boolean,
    val teamScheduleType: String,
    val teamFavoriteIds: String,
    val adReportTag: String?
)
