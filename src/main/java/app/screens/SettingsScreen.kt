/*
 * Builds the settings list from the view model's read-only state. Most rows call view model
 * handlers directly, while time zone, theme and feedback navigation are left to the caller. Two
 * remembered flags record whether the clear-notifications and reset-app confirmations are open.
 * The list content receives these flags, and the dialogs below run the view model action only when
 * the user confirms. Nothing is drawn until the state is non-null.
 */
package app.screens

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.dialog.showConfirmDialog
import com.sports.schedules.scores.basketball.women.wnba.R
import settings.SettingsListContent
import settings.SettingsViewModel

/**
 * The settings list; the time-zone and team-theme rows open their sheets through the callbacks.
 * Clearing notifications and resetting the app ask first.
 */
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    onBack: () -> Unit,
    onFeedback: () -> Unit,
    onTimeZone: () -> Unit = {},
    onTheme: () -> Unit = {},
) {
    val state by viewModel.readOnlyState.collectAsState()
    // These flags use plain remember, not rememberSaveable, so an open confirmation is lost when
    // the activity is recreated.
    val clearNotifications = remember { mutableStateOf(false) }
    val clearCache = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Returns before drawing anything while the state is null. The flags are declared above this
    // line, so they keep their values during that wait.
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
            feedbackAction = {
                viewModel.onFeedback()
                onFeedback()
            },
            clearNotificationsState = clearNotifications,
            clearCacheState = clearCache,
            manageSubscriptionAction = viewModel::onManageSubscription,
            rateAction = viewModel::onRate,
            shareAction = viewModel::onShare,
            appAction = viewModel::onOtherApp,
            termsAction = viewModel::onTerms,
            privacyPolicyAction = { viewModel.onPrivacyPolicy(context.findActivity()) },
        )
    )
    // Each dialog clears its flag on both confirm and dismiss, so it closes either way. On
    // confirm, the flag is cleared before the action runs.
    if (clearNotifications.value) {
        showConfirmDialog(
            title = stringResource(R.string.pref_clear_notifications),
            text = stringResource(R.string.clear_notifications_confirm),
            confirmText = stringResource(R.string.action_clear),
            onConfirm = {
                clearNotifications.value = false
                viewModel.onClearNotifications()
            },
            onDismiss = { clearNotifications.value = false },
        )
    }
    if (clearCache.value) {
        showConfirmDialog(
            title = stringResource(R.string.pref_reset_app),
            text = stringResource(R.string.reset_app_confirm),
            confirmText = stringResource(R.string.action_reset),
            onConfirm = {
                clearCache.value = false
                viewModel.onResetApp()
            },
            onDismiss = { clearCache.value = false },
        )
    }
}

/**
 * Follows baseContext through nested ContextWrappers until it reaches an Activity. A context that
 * is neither an Activity nor a wrapper, such as a ContextImpl base, ends the walk with null.
 */
private tailrec fun android.content.Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
