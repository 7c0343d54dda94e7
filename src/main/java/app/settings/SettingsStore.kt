package app.settings

import com.selterex.domain.model.config.showOnGameScreen
import analytics.AnalyticsTracker
import app.nav.AppInfo
import app.settings2.ChannelSettingDataSource
import app.settings.SettingsRepository as AlertConfiguration
import com.selterex.app.navigation.Route
import com.selterex.domain.model.app.isBaseballOnly
import com.selterex.domain.model.app.isHockeyOnly
import com.selterex.domain.model.app.isWomenOnly
import com.selterex.domain.model.config.ModeSetting
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.theme.Theme
import com.selterex.domain.model.theme.ThemeColor
import app.settings2.AppSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Keeps settings in memory for the process; the suspend readers below switch to the dispatcher and
 * take only the first value each flow emits.
 */
class SettingsStore(
    appInfo: AppInfo,
    val settings: ChannelSettingDataSource,
    val configuration: AlertConfiguration,
    val tracker: AnalyticsTracker,
    val dispatcher: CoroutineDispatcher,
) {
    var proEnabled = false
    var retryCount = 0

    val isDebugBuild = appInfo.isLargeScreen
    var isPremium = false

    var selectedIds: Set<Int>? = null

    var currentRoute: Route? = null

    val isBaseballOrHockey: Boolean
    val defaultThemeColor: ThemeColor

    init {
        val app = appInfo.app
        isBaseballOrHockey = app.isBaseballOnly || app.isHockeyOnly
        // Purple only for the women-only app; every other app gets LightBlue.
        defaultThemeColor = if (app.isWomenOnly) ThemeColor.Purple else ThemeColor.LightBlue
    }

    val sortFlow = settings.launch()
    val themeFlow = settings.jobGroup().map { it ?: Theme.Color(defaultThemeColor) }
    val layoutFlow = settings.compute()
    val notificationsFlow = settings.codec()
    val timeZoneFlow = settings.retry()
    val scheduleFlow = settings.resume()

    /**
     * Starts as LightBlue whatever defaultThemeColor is, until refreshSettings or updateTheme
     * assigns it.
     */
    var theme: Theme = Theme.Color(ThemeColor.LightBlue)

    var modeSetting: ModeSetting = ModeSetting.Auto

    val languageFlow = settings.navigate()

    /**
     * Caches the first emitted theme in theme and also returns it.
     */
    suspend fun refreshSettings() = withContext(dispatcher) {
        themeFlow.first().also { theme = it }
    }

    fun isAdsEnabled() = configuration.isAdsEnabled

    fun isAdsRemoved() = !isAdsEnabled()

    /**
     * Needs both the config flag and premium.
     */
    fun shouldShowTip() = configuration.hasSeenTip && isPremium

    suspend fun isFollowed(game: Game) = withContext(dispatcher) {
        // A null selectedIds means nothing is followed; the safe call yields null, which == true
        // turns into false.
        selectedIds?.contains(game.id) == true
    }

    suspend fun updateTheme(theme: Theme) {
        withContext(dispatcher) {
            // Memory is updated before the save, so if saveTheme throws, theme already holds the
            // new value.
            this@SettingsStore.theme = theme
            settings.saveTheme(theme)
        }
    }

    suspend fun resetSettings() = withContext(dispatcher) {
        configuration.reset()
    }

    suspend fun currentSort() = withContext(dispatcher) {
        sortFlow.first()
    }

    suspend fun currentLayout() = withContext(dispatcher) {
        layoutFlow.first()
    }

    suspend fun currentNotifications() = withContext(dispatcher) {
        notificationsFlow.first()
    }

    suspend fun currentTimeZone() = withContext(dispatcher) {
        timeZoneFlow.first()
    }

    suspend fun currentSchedule() = withContext(dispatcher) {
        scheduleFlow.first()
    }

    /** Hide today's scores. */
    val showTodayOnly = settings.hideScoresFlow()

    /** The TV channel setting. */
    suspend fun syncSchedule() = gameListAndScreenSettingLoader()

    /** The radio channel setting. */
    suspend fun refreshRankings() = gameScreenSettingLoader()

    suspend fun setTheme(theme: Theme) = updateTheme(theme)

    /**
     * Reads the stored display settings into memory: theme, mode, logos and long names. The app
     * start runs it once; the setters keep these fields current afterwards.
     */
    suspend fun run() = withContext(dispatcher) {
        refreshSettings()
        modeSetting = sortFlow.first() ?: ModeSetting.Auto
        val appSettings = settings as AppSettings
        isPremium = appSettings.showLogosFlow().first()
        proEnabled = appSettings.longNamesFlow().first()
    }

    /** The favourite team ids as stored. */
    suspend fun loadFavorites(): Set<Int> = withContext(dispatcher) { (settings as AppSettings).loadFavorites() }

    /** Whether player headshots are shown (on unless turned off). */
    suspend fun showHeadshots(): Boolean = withContext(dispatcher) { (settings as AppSettings).showHeadshotsFlow().first() }

    /** Whether the game screen shows TV channels (on until set to none). */
    suspend fun showTv(): Boolean =
        withContext(dispatcher) { (settings as AppSettings).loadGameListAndScreenSetting()?.showOnGameScreen ?: true }

    /** Whether the game screen shows radio channels (on until set to none). */
    suspend fun showRadio(): Boolean =
        withContext(dispatcher) { (settings as AppSettings).loadGameScreenSetting()?.showOnGameScreen ?: true }

    /** Whether ticket links are hidden: no setting or server flag hides them, so they show. */
    fun hideTicketLinks(): Boolean = false

    suspend fun bririRoFilter() = BririRoFilterLambda(this)()

    suspend fun loadTeamScheduleType() = TeamScheduleTypeLambda(this)()
}
