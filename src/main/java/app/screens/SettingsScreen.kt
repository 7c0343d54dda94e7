package app.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import settings.SettingsListContent
import settings.SettingsViewModel

/** The settings list; the time-zone and team-theme rows open their sheets through the callbacks. */
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    onBack: () -> Unit,
    onFeedback: () -> Unit,
    onTimeZone: () -> Unit = {},
    onTheme: () -> Unit = {},
) {
    val state by viewModel.readOnlyState.collectAsState()
    val clearNotifications = remember { mutableStateOf(false) }
    val clearCache = remember { mutableStateOf(false) }
    val settings = state ?: return
    LazyColumn(
        content = SettingsListContent(
            settings = settings,
            modeCallback = viewModel::onModeSelected,
            themeAction = onTheme,
            keepScreenOnCallback = viewModel::onKeepScreenOn,
            hideScoresCallback = viewModel::onHideScores,
            longNamesCallback = viewModel::onLongNames,
            logosCallback = viewModel::onLogos,
            headshotsCallback = viewModel::onHeadshots,
            weatherCallback = viewModel::onWeather,
            oddsCallback = viewModel::onOdds,
            lockPortraitCallback = viewModel::onLockPortrait,
            tvCallback = viewModel::onTv,
            radioCallback = viewModel::onRadio,
            timeZoneAction = onTimeZone,
            feedbackAction = onFeedback,
            clearNotificationsState = clearNotifications,
            clearCacheState = clearCache,
            manageSubscriptionAction = viewModel::onManageSubscription,
            rateAction = viewModel::onRate,
            shareAction = viewModel::onShare,
            appAction = viewModel::onOtherApp,
            termsAction = viewModel::onTerms,
            privacyPolicyAction = viewModel::onPrivacyPolicy,
        )
    )
}
