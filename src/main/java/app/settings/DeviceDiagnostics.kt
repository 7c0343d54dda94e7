/*
 * Builds a one-off diagnostics snapshot of app, device, memory, disk, network, display and
 * settings state, returned as a DeviceInfoRequest. collectDiagnostics is the single entry point:
 * it first refreshes the shared memoryInfo buffer, and then each constructor argument of the
 * request reads its own source. The activity manager and display metrics are looked up lazily on
 * first use and then cached for the life of the instance. The memory and orientation sections
 * catch any Throwable, log it and fall back to an empty string, so one failing probe doesn't abort
 * the whole report.
 */
package app.settings

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_LOWPAN
import android.net.NetworkCapabilities.TRANSPORT_USB
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkCapabilities.TRANSPORT_WIFI_AWARE
import android.os.Build
import android.os.Environment
import android.text.format.Formatter.formatFileSize
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import app.analytics2.DeviceInfoRequest
import app.codec.AdRepository
import app.settings2.AppSettings
import app.codec.TeamRepository
import app.logging.Log2
import app.nav.AppInfo
import app.nav.LogIdProvider
import app.network.sync.ApiServices
import java.time.Instant
import java.text.DecimalFormat
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.settings.SettingsRepository as AlertConfiguration
import app.settings.SettingsStore as AppConfig
import app.settings.FavoriteScreenState as TeamFavorites

class DeviceDiagnostics(
    private val context: Context,
    private val configuration: AlertConfiguration,
    private val appInfo: AppInfo,
    private val adConfigurationRepository: AdRepository,
    private val logIdProvider: LogIdProvider,
    private val connectivityManager: ConnectivityManager,
    private val timeZoneProvider: TimeZoneSettings,
    internal val storage: ApiServices,
    private val appConfig: AppConfig,
    private val teamRepository: TeamRepository,
    private val teamFavoritesProvider: TeamFavorites,
    private val scope: CoroutineDispatcher,
) {
    /**
     * "#.#" keeps at most one fractional digit and drops a trailing zero, so 42.57 formats as
     * "42.6" and 50.0 as "50".
     */
    private val percentFormat by lazy {
        DecimalFormat("#.#")
    }
    /**
     * A single buffer that getMemoryInfo fills in place, so its fields are only current after the
     * refresh at the start of collectDiagnostics.
     */
    private val memoryInfo = ActivityManager.MemoryInfo()
    /**
     * The safe cast yields null instead of throwing, and in that case the memory refresh in
     * collectDiagnostics is skipped.
     */
    private val activityManager: ActivityManager? by lazy {
        context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    }
    /**
     * Null when the window service or its default display is unavailable, which makes all three
     * screen fields empty strings.
     */
    private val displayMetrics: DisplayMetrics? by lazy {
        (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.let { display ->
            DisplayMetrics().apply {
                // Filled once by the lazy delegate, so later rotations or display changes are not
                // reflected in the reported resolution.
                display.getMetrics(this)
            }
        }
    }

    /**
     * The only suspension point is the withContext switch for initialScreen; every other field is
     * read on the caller's thread.
     */
    internal suspend fun collectDiagnostics(): DeviceInfoRequest {
        // Must run before the deviceMemory block below, which reads totalMem and availMem from the
        // refreshed buffer.
        activityManager?.getMemoryInfo(memoryInfo)
        // The cast throws ClassCastException if settings is any other type; AppSettings is needed
        // for the readStage lookups further down.
        val settings = appConfig.settings as AppSettings

        return DeviceInfoRequest(
            debugId = logIdProvider.createId(),

            // app
            app = appInfo.app.shortName,
            adsRemoved = appConfig.isAdsEnabled(),
            versionCode = appInfo.versionCode.toString(),
            version = appInfo.versionName,
            store = appInfo.store.name,

            // device
            manufacturer = Build.MANUFACTURER,
            brand = Build.BRAND,
            model = Build.MODEL,
            osVersion = buildString {
                // For example, release "14" at SDK 34 with codename "REL" gives "Android 14 (34
                // REL)".
                append("Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT} ${Build.VERSION.CODENAME})")
            },
            emulator = Build.FINGERPRINT.let {
                // This is a substring heuristic on the build fingerprint: a prefix of "unknown",
                // or "generic" or "vbox" anywhere in it, marks the device as an emulator.
                it != null && (it.startsWith("unknown") || it.contains("generic") || it.contains("vbox"))
            },
            deviceMemory = try {
                // Used is total minus available. With a 4 GiB total and 1 GiB available, 3 GiB is
                // used and the percentage is "75".
                val usedMemory: Long = memoryInfo.totalMem - memoryInfo.availMem
                val usedPercent = percentFormat.format((usedMemory.toFloat() / memoryInfo.totalMem.toFloat()) * 100)
                "${
                    formatFileSize(
                        context,
                        usedMemory
                    )
                } of ${formatFileSize(context, memoryInfo.totalMem)} ($usedPercent%) Used"
            } catch (e: Throwable) {
                // The tag comes from the enclosing object, and the field falls back to an empty
                // string.
                Log2.log(Log.ERROR, null, e, Log2.tagFor(this))
                ""
            },
            appMemory = try {
                val runtime = Runtime.getRuntime()
                // Heap use is in whole MiB, and integer division truncates: 50,000,000 bytes
                // becomes 47. The percentage below is computed from these truncated values.
                val usedMem: Long = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L
                val maxMem: Long = runtime.maxMemory() / 1048576L
                val usedPercent = percentFormat.format((usedMem.toFloat() / maxMem.toFloat()) * 100)
                "${usedMem}MB of ${maxMem}MB ($usedPercent%) Used"
            } catch (e: Throwable) {
                Log2.log(Log.ERROR, null, e, Log2.tagFor(this))
                ""
            },
            freeDisk = run {
                // Bytes on the data partition that this app can actually use, which may be less
                // than the partition's raw free space.
                val size: Long = Environment.getDataDirectory().usableSpace
                val kb: Long = 1024
                val mb: Long = kb * 1024
                val gb: Long = mb * 1024

                // The ranges are half-open and the division floors, so 5,500,000,000 bytes falls
                // in the last branch and shows as "5 GB", and 1023 shows as "1023 B".
                when (size) {
                    in 0L..<kb -> "$size B"
                    in kb..<mb -> "${size / kb} KB"
                    in mb..<gb -> "${size / mb} MB"
                    else -> "${size / gb} GB"
                }
            },
            networkAccess = connectivityManager.run {
                // Null capabilities, for example with no active network, report "none".
                val capabilities = getNetworkCapabilities(activeNetwork)
                when {
                    capabilities == null -> "none"
                    else -> {
                        val transports = mutableListOf<String>()
                        // A when expression runs only its first matching branch, so at most one
                        // transport is recorded, in this priority order. A VPN running over Wi-Fi
                        // reports just "vpn", and an unlisted transport leaves the string empty.
                        when {
                            capabilities.hasTransport(TRANSPORT_VPN) -> transports.add("vpn")
                            capabilities.hasTransport(TRANSPORT_WIFI) -> transports.add("wifi")
                            capabilities.hasTransport(TRANSPORT_CELLULAR) -> transports.add("cellular")
                            capabilities.hasTransport(TRANSPORT_ETHERNET) -> transports.add("ethernet")
                            capabilities.hasTransport(TRANSPORT_BLUETOOTH) -> transports.add("bluetooth")
                            capabilities.hasTransport(TRANSPORT_LOWPAN) -> transports.add("low pan")
                            capabilities.hasTransport(TRANSPORT_USB) -> transports.add("usb")
                            capabilities.hasTransport(TRANSPORT_WIFI_AWARE) -> transports.add("wifi aware")
                        }
                        capabilities.linkDownstreamBandwidthKbps
                        transports.joinToString(", ")
                    }
                }
            },
            networkSpeeds = connectivityManager.run {
                // Bandwidth estimates are reported only when the active network has a cellular
                // transport; any other case gives an empty string.
                val capabilities = getNetworkCapabilities(activeNetwork)
                when {
                    capabilities != null && capabilities.hasTransport(TRANSPORT_CELLULAR) -> {
                        "${capabilities.linkDownstreamBandwidthKbps} Kbps down / ${capabilities.linkUpstreamBandwidthKbps} Kbps up"
                    }
                    else -> ""
                }
            },
            orientation = run {
                try {
                    // ORIENTATION_UNDEFINED, or any other value besides landscape and portrait,
                    // maps to an empty string.
                    when (context.resources.configuration.orientation) {
                        Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                        Configuration.ORIENTATION_PORTRAIT -> "portrait"
                        else -> ""
                    }
                } catch (e: Throwable) {
                    Log2.log(Log.ERROR, null, e, Log2.tagFor(this))
                    ""
                }
            },
            locale = context.resources.configuration.locales[0].toString(),
            timeZone = TimeZone.getDefault().id,
            timeZoneSetting = (timeZoneProvider.zoneFlow.value ?: ""),
            screenDensity = displayMetrics?.let { dm: DisplayMetrics ->
                dm.density.toString()
            } ?: "",
            screenDPI = displayMetrics?.let { dm: DisplayMetrics ->
                dm.densityDpi.toString()
            } ?: "",
            screenResolution = displayMetrics?.let { dm: DisplayMetrics ->
                "${dm.widthPixels} x ${dm.heightPixels}"
            } ?: "",
            // config
            appInstallDate = when (val epoch = configuration.dataSource.installDate()) {
                // "???" marks an install date that was never recorded.
                0L -> "???"
                else -> Instant.ofEpochMilli(epoch).toString()
            },
            showHiddenFeatures = configuration.hasSeenTip,
            initialScreen = withContext(configuration.dispatcher) {
                // The read runs on the configuration's own dispatcher, and a null initial screen
                // is reported as an empty string.
                configuration.dataSource.initialScreen() ?: ""
            },
            // settings
            mode = appConfig.modeSetting.name,
            showLongTeamNames = appConfig.proEnabled,
            tvDisplay = appConfig.syncSchedule().name,
            radioDisplay = appConfig.refreshRankings().name,
            showWeather = settings.readStage(5) == true,

            hideTodayScores = settings.readStage(1) == true,
            showLogos = appConfig.isPremium,

            showHeadshots = appConfig.showHeadshots(),
            keepScreenOn = settings.readStage(12) == true,
            lockPortrait = settings.readStage(16) == true,

            showOdds = settings.readStage(4) == true,
            teamScheduleType = appConfig.loadTeamScheduleType().name,

            teamFavoriteIds = teamFavoritesProvider.favoriteIds.joinToString(",") {
                "${teamRepository.teamsByIdView.value[it]?.shortName.orEmpty().ifEmpty { it.toString() }} $it"
            },
            adReportTag = adConfigurationRepository.adConfig.value.reportingTag,
        )
    }
}
