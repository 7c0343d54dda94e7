/*
 * Rebuilds the full settings screen state and assigns it to the view model's UI state in a single
 * write. Whether each setting is shown depends on the current app's capabilities, its store, ad
 * and subscription status, consent status and the system rotation setting. Toggle values come from
 * stored settings, and labels come from resources. Each run replaces the previous state entirely
 * rather than copying it.
 */
package settings

import android.provider.Settings
import app.settings.AppComponents as ConsentProvider
import app.settings.LogIdRepository as LogIdProvider
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.selterex.domain.model.app.App
import com.selterex.domain.model.app.hasOutdoorGames
import com.selterex.domain.model.app.headshotsAvailable
import com.selterex.domain.model.app.isCollegeOnly
import com.selterex.domain.model.app.isNFL
import com.selterex.domain.model.app.isNHL
import com.selterex.domain.model.league.isGoogle
import com.selterex.domain.model.config.ModeSetting
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.toImmutableList
import mapping.channelLabel
import mapping.preferenceLabel
import mapping.toChannelChoice
import mapping.toPreferenceChoice

internal class ReloadStateAction(
    private val viewModel: SettingsViewModel,
    private val consentProvider: ConsentProvider,
    private val logIdProvider: LogIdProvider
) {

    suspend fun run() {
        val uiState = viewModel.uiState
        val flagHeadshots = viewModel.configuration.flagHeadshots()
        val appInfo = viewModel.appInfo
        // Headshots are offered only when both the remote flag and the app's own capability allow
        // them.
        val headshotsSettingAvailable = flagHeadshots && appInfo.app.headshotsAvailable
        val weatherSettingAvailable = appInfo.app.hasOutdoorGames
        // Long team names are hidden for apps flagged isCollegeOnly, isNFL or isNHL.
        val longTeamNamesSettingsAvailable =
            !appInfo.app.isCollegeOnly && !appInfo.app.isNFL && !appInfo.app.isNHL
        val store = viewModel.appConfig
        val settings = viewModel.settings
        // Manage subscription needs a store where isGoogle() holds, ads enabled and a non-null
        // current subscription value.
        val manageSubscriptionSettingAvailable =
            appInfo.store.isGoogle() && store.isAdsEnabled() && viewModel.subscription.value != null
        // The consent entry is shown only when ads are disabled and the consent status is REQUIRED
        // or OBTAINED; with ads enabled it is always false.
        val privacySettingAvailable = if (!store.isAdsEnabled()) {
            val consentStatus = UserMessagingPlatform.getConsentInformation(consentProvider.context).consentStatus
            consentStatus == ConsentInformation.ConsentStatus.REQUIRED ||
                consentStatus == ConsentInformation.ConsentStatus.OBTAINED
        } else {
            false
        }
        // Lock portrait is offered only when the system auto-rotate setting reads 1; a missing
        // setting defaults to 0, so the entry stays hidden.
        val lockPortraitSettingAvailable = Settings.System.getInt(
            consentProvider.context.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1
        val versionLabel = viewModel.uiResources.getString(R.string.version)
        val versionName = appInfo.versionName
        val version = versionLabel + " " + versionName + " (" + logIdProvider.createId() + ")"
        val preferenceOptions = PreferenceChoice.entries.map { choice ->
            SettingOption(viewModel.uiResources.getString(preferenceLabel(choice)), choice)
        }.toImmutableList()
        val channelOptions = ChannelChoice.entries.map { choice ->
            SettingOption(viewModel.uiResources.getString(channelLabel(choice)), choice)
        }.toImmutableList()
        // Lists every app except the current one, each paired with the current store.
        val otherApps = App.entries
            .filter { it != viewModel.appInfo.app }
            .map { OtherApp(it, viewModel.appInfo.store) }
            .toImmutableList()
        uiState.value = SettingsState(
            logoSettingAvailable = true,
            longTeamNamesSettingAvailable = longTeamNamesSettingsAvailable,
            headshotsSettingAvailable = headshotsSettingAvailable,
            weatherSettingAvailable = weatherSettingAvailable,
            radioSettingAvailable = true,
            manageSubscriptionSettingAvailable = manageSubscriptionSettingAvailable,
            consentSettingAvailable = privacySettingAvailable,
            lockPortraitSettingAvailable = lockPortraitSettingAvailable,
            darkMode = toPreferenceChoice(settings.readStage(9) as ModeSetting?),
            theme = viewModel.getThemeData(store.theme),
            keepScreenOnToggle = settings.readStage(12) == true,
            hideScoresToggle = settings.readStage(1) == true,
            longTeamNamesToggle = settings.readStage(0) == true,
            logosToggle = settings.readStage(2) != false,
            headshotsToggle = settings.readStage(3) != false,
            weatherToggle = settings.readStage(5) == true,
            oddsToggle = settings.readStage(4) == true,
            tv = toChannelChoice(store.syncSchedule()),
            radio = toChannelChoice(store.refreshRankings()),
            lockPortraitToggle = settings.readStage(16) == true,
            timeZone = viewModel.timeZoneSettings.zoneState.value ?: viewModel.uiResources.getString(R.string.timezone_auto),
            version = version,
            darkModeOptions = preferenceOptions,
            channelOptions = channelOptions,
            otherApps = otherApps,
        )
    }
}
