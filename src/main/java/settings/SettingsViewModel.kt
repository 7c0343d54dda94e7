/*
 * Backs the settings screen with a nullable state that ReloadStateAction fills, and turns each
 * row's event into a settings write or an outside action. Handlers run in viewModelScope through
 * two helpers. update runs the write and then rebuilds the state, while apply runs it without a
 * rebuild. The init block also rebuilds the state whenever the theme or time-zone flow emits. The
 * rate, share, terms and other-app rows call the text formatter or the system directly.
 */
package settings

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.nav.AppInfo
import app.nav.TypedEvent
import app.codec.AlarmNotifier
import app.codec.PushTokenRepository
import app.codec.TeamRepository
import app.mode.applyModeSetting
import app.settings.ConsentFormListener
import app.settings.ConnectivityNotifier
import app.settings.DeviceDiagnostics
import app.settings.NetworkChecker
import app.settings.hideScoresJob
import app.settings.AppComponents as ConsentProvider
import app.settings.LogIdRepository
import app.settings.PortraitLockSetter
import app.settings.ScheduleTextFormatter
import app.settings.SettingsRepository
import app.settings.ShowHeadshotsSaver
import app.settings.ShowLogosSaver
import app.settings.TimeZoneSettings
import app.settings.showRadioSetting
import app.settings.SettingsStore as AppConfig
import app.settings2.AppSettings
import com.google.android.ump.UserMessagingPlatform
import com.selterex.domain.model.app.getGoogleStoreUrl
import com.selterex.domain.model.theme.Theme
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import teams.primaryColor
import teams.secondaryColor
import themecolors.colorValue
import themecolors.resourceId

/** The settings screen: its state, built by [ReloadStateAction], and one handler per row. */
class SettingsViewModel(
    val appInfo: AppInfo,
    val appConfig: AppConfig,
    val configuration: SettingsRepository,
    val timeZoneSettings: TimeZoneSettings,
    val consentProvider: ConsentProvider,
    val logIdProvider: LogIdRepository,
    val uiResources: ScheduleTextFormatter,
    val tracker: AnalyticsTracker,
    /** The remove-ads subscription (the billing manager's), null until the store answered. */
    val subscription: StateFlow<Boolean?>,
    val alarmRepository: AlarmNotifier,
    val pushTokenRepository: PushTokenRepository,
    val messaging: ConnectivityNotifier,
    val connectivityState: NetworkChecker,
    val deviceDiagnostics: DeviceDiagnostics,
    val teamRepository: TeamRepository,
) : ViewModel() {
    /**
     * The cast throws ClassCastException if the store's settings object is not an AppSettings.
     */
    val settings get() = appConfig.settings as AppSettings

    /**
     * Stays null until the first reload finishes. uiState hands out this same mutable flow, and
     * readOnlyState is a read-only view of it.
     */
    val _uiState = MutableStateFlow<SettingsState?>(null)
    val uiState: MutableStateFlow<SettingsState?> get() = _uiState
    val readOnlyState = _uiState.asStateFlow()

    /**
     * merge emits on either flow, so every emission of either one triggers a full reload. The
     * collection lasts as long as viewModelScope.
     */
    init {
        // the theme and time-zone sheets write through their own view models: the rows follow the store
        viewModelScope.launch { merge(appConfig.themeFlow, timeZoneSettings.zoneFlow).collect { reload() } }
    }

    suspend fun reload() = ReloadStateAction(this, consentProvider, logIdProvider).run()

    /**
     * The block finishes before reload starts, so the rebuilt state already holds the write. If
     * the block throws, the coroutine ends and the reload never runs.
     */
    private fun update(block: suspend () -> Unit) {
        viewModelScope.launch {
            block()
            reload()
        }
    }

    /** The theme row's label, colours and logo. */
    fun getThemeData(theme: Theme): ThemeData = when (theme) {
        is Theme.Team -> teamRepository.findTeamById(theme.teamId).let { team ->
            ThemeData(
                team?.primaryName ?: uiResources.getString(R.string.theme_team),
                team?.primaryColor ?: Color(0xFF1E88E5), team?.secondaryColor ?: Color(0xFF90CAF9), null,
            )
        }
        is Theme.Color -> ThemeData(uiResources.getString(theme.color.resourceId), theme.color.colorValue, theme.color.colorValue, null)
    }

    /**
     * No reload follows, so the state keeps its old values until another update, a store emission
     * or the privacy form triggers reload.
     */
    private fun apply(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }

    /**
     * Both steps run in order in one coroutine: first the write through ApplyModeSetting, then
     * applyModeSetting on the store.
     */
    fun onModeSelected(mode: DarkMode) = apply {
        ApplyModeSetting(this, mode)
        applyModeSetting(appConfig)
    }

    fun onKeepScreenOn(on: Boolean) = apply { ApplyFlagFirst(this, on) }

    fun onHideScores(hide: Boolean) = update { hideScoresJob(hide) }

    fun onLongNames(on: Boolean) = apply { ApplyFlagSecond(this, on) }

    fun onLogos(on: Boolean) = update { ShowLogosSaver(appConfig, on) }

    fun onHeadshots(on: Boolean) = update { ShowHeadshotsSaver(appConfig, on) }

    fun onWeather(on: Boolean) = apply { ApplyCachedValue(this, on) }

    fun onOdds(on: Boolean) = apply { ApplyQuietValue(this, on) }

    /**
     * PortraitLockSetter is constructed and then invoked. ShowLogosSaver and ShowHeadshotsSaver
     * above are only constructed.
     */
    fun onLockPortrait(on: Boolean) = update { PortraitLockSetter(appConfig, on)() }

    fun onTv(option: BroadcastOption) = apply { ApplyChannelSetting(this, option) }

    /**
     * BroadcastOption maps to ChannelSetting by ordinal, so both enums must list their entries in
     * the same order. For example, GameScreen at index 1 becomes ChannelSetting's entry at index
     * 1.
     */
    fun onRadio(option: BroadcastOption) = update { appConfig.showRadioSetting(option.toChannelSetting()) }

    fun onManageSubscription() = uiResources.openSubscriptionStore(null)

    fun onRate() {
        tracker.trackTypedEvent(TypedEvent("rate"))
        uiResources.launchUrl(appInfo.app.getGoogleStoreUrl())
    }

    fun onOtherApp(app: OtherApp) {
        tracker.trackLinkOpened(app.shortName)
        uiResources.launchUrl(app.url)
    }

    fun onShare() {
        tracker.trackTypedEvent(TypedEvent("share"))
        // The shared text is the app's share message, a space, then this app's store URL.
        val text = uiResources.getString(R.string.share_app_text) + " " + appInfo.app.getGoogleStoreUrl()
        // A null chooser title leaves the system's default title. NEW_TASK lets startActivity run
        // from a context that is not an activity, and runCatching drops any failure of the start.
        val intent = Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
        runCatching { uiResources.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    fun onTerms() = uiResources.launchUrl(uiResources.getString(R.string.url_terms))

    /** Sends the device's diagnostics to the server (the feedback row). */
    fun onFeedback() = apply { RestoreSubscriptionJob(this).run() }

    /**
     * Runs ClearNotificationsJob without a reload afterwards.
     */
    fun onClearNotifications() = apply { ClearNotificationsJob(this).run() }

    /** Wipes the app's data; the system ends the process. */
    fun onResetApp() {
        (uiResources.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
    }

    /**
     * While consent applies (the privacy row's consentSettingAvailable), the consent SDK's privacy
     * options form, after which the state is built anew; else the privacy policy page.
     */
    fun onPrivacyPolicy(activity: Activity?) {
        // The form shows only when there is an activity and the current state says consent
        // applies. A null state counts as false and opens the policy page instead.
        if (activity != null && readOnlyState.value?.consentSettingAvailable == true) {
            // The callback runs when the form closes. An error goes to the consent listener, and
            // in either case the state is rebuilt so the consent rows follow the new choice.
            UserMessagingPlatform.showPrivacyOptionsForm(activity) { error ->
                if (error != null) ConsentFormListener(consentProvider).onConsentFormDismissed(error)
                viewModelScope.launch { reload() }
            }
        } else {
            uiResources.launchUrl(uiResources.getString(R.string.url_privacy_policy))
        }
    }
}
