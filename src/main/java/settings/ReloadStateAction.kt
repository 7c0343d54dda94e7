package settings

import android.provider.Settings
import app.nav.LogIdProvider
import app.settings.ConsentProvider
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.selterex.domain.model.app.App
import com.selterex.domain.model.app.hasOutdoorGames
import com.selterex.domain.model.app.headshotsAvailable
import com.selterex.domain.model.app.isCollegeOnly
import com.selterex.domain.model.app.isNFL
import com.selterex.domain.model.app.isNHL
import com.selterex.domain.model.league.isGoogle
import com.sports.schedules.scores.basketball.women.wnba.R
import device.RotationSettings
import kotlinx.collections.immutable.toImmutableList
import mapping.channelLabel
import mapping.preferenceLabel
import mapping.toChannelChoice
import mapping.toPreferenceChoice

/**
 * Builds the whole SettingsState from the store, the device and the consent values, and publishes
 * it in a single assignment.
 */
internal class ReloadStateAction(
    private val viewModel: SettingsViewModel,
    private val consentProvider: ConsentProvider,
    private val rotationSettings: RotationSettings,
    private val logIdProvider: LogIdProvider
) {

    suspend fun run() {
        val uiState = viewModel.uiState
        val flagHeadshots = viewModel.configuration.flagHeadshots
        val appInfo = viewModel.appInfo
        val headshotsSettingAvailable = flagHeadshots && appInfo.app.headshotsAvailable
        val weatherSettingAvailable = appInfo.app.hasOutdoorGames
        // The long team names option is hidden for college-only, NFL and NHL apps.
        val longTeamNamesSettingsAvailable =
            !appInfo.app.isCollegeOnly && !appInfo.app.isNFL && !appInfo.app.isNHL
        val store = viewModel.appConfig
        // Offered only for Google store builds that are ad-free and have a non-null subscription.
        val manageSubscriptionSettingAvailable =
            appInfo.store.isGoogle && store.isAdFree() && viewModel.billingClient.subscription.value != null
        // The privacy option shows only when the app is not ad-free and the consent status is
        // REQUIRED or OBTAINED. Any other status hides it.
        val privacySettingAvailable = if (!store.isAdFree()) {
            val consentStatus = UserMessagingPlatform.getConsentInformation(consentProvider.context).consentStatus
            consentStatus == ConsentInformation.ConsentStatus.REQUIRED ||
                consentStatus == ConsentInformation.ConsentStatus.OBTAINED
        } else {
            false
        }
        // The lock-portrait option is offered only while system auto-rotate is on. A missing
        // setting reads as 0 and hides it.
        val lockPortraitSettingAvailable = Settings.System.getInt(
            rotationSettings.context.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1
        val versionLabel = viewModel.uiResources.getString(R.string.version)
        val versionName = appInfo.versionName
        // Example: label L, versionName 2.1 and id X give "L 2.1 (X)".
        val version = versionLabel + " " + versionName + " (" + logIdProvider.createId() + ")"
        val preferenceChoice = toPreferenceChoice(store.preference)
        val theme = viewModel.getThemeData(store.theme)
        val logosToggle = store.isLogosEnabled()
        val longTeamNamesToggle = store.isLongTeamNamesEnabled()
        val headshotsToggle = store.showHeadshots
        val weatherToggle = store.isWeatherEnabled()
        val isPremium = store.isPremium()
        val oddsToggle = store.isOddsEnabled()
        val radioToggle = store.isRadioEnabled()
        val alertChannel = toChannelChoice(store.alertChannelSetting())
        val reminderChannel = toChannelChoice(store.reminderChannelSetting())
        val portraitLocked = store.isPortraitLocked()
        val deviceDetails = viewModel.deviceDetails()
        val preferenceOptions = PreferenceChoice.entries.map { choice ->
            SettingOption(viewModel.uiResources.resolveString(preferenceLabel(choice)), choice)
        }.toImmutableList()
        val channelOptions = ChannelChoice.entries.map { choice ->
            SettingOption(viewModel.uiResources.resolveString(channelLabel(choice)), choice)
        }.toImmutableList()
        // Lists every App except the current one, each tied to this install's store.
        val otherApps = App.entries
            .filter { it != viewModel.appInfo.app }
            .map { OtherApp(it, viewModel.appInfo.store) }
            .toImmutableList()
        // The arguments are positional, so their order must match the SettingsState constructor;
        // flagHeadshots fills the first two parameters.
        uiState.value = SettingsState(
            flagHeadshots,
            flagHeadshots,
            headshotsSettingAvailable,
            weatherSettingAvailable,
            longTeamNamesSettingsAvailable,
            manageSubscriptionSettingAvailable,
            privacySettingAvailable,
            lockPortraitSettingAvailable,
            preferenceChoice,
            theme,
            logosToggle,
            longTeamNamesToggle,
            headshotsToggle,
            weatherToggle,
            isPremium,
            oddsToggle,
            radioToggle,
            alertChannel,
            reminderChannel,
            portraitLocked,
            deviceDetails,
            version,
            preferenceOptions,
            channelOptions,
            otherApps,
        )
    }
}
