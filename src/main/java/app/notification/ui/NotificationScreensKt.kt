/*
 * Builds the bottom-sheet style screen where a user picks which game notifications to receive. The
 * entry point first checks Google Play services once per view model checker, then renders the
 * settings content from the view model's state flow. It wires each toggle and button to the
 * matching view model handler. On Android 13 and later it also requests the notification
 * permission when the state asks for it. The smaller composables here are reusable rows, labels,
 * an animated panel and a shadow helper.
 */
package app.notification.ui

import android.Manifest
import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import app.theme.LocalAppColors
import notifications.AlarmEditViewModel
import notifications.AlarmGameStartOption
import notifications.NotificationState
import java.io.Closeable
import java.io.IOException
import java.util.Locale

/** Animated panel for settings content; shown while not collapsed. */
@Composable
fun showAnimatedPanel(isCollapsed: Boolean, isAnimated: Boolean, content: @Composable AnimatedVisibilityScope.() -> Unit) {
    // The panel grows upward from its bottom edge over 400 ms, while the fade-in starts 100 ms
    // later and runs 300 ms, so both end together at 400 ms. On exit the 300 ms fade finishes
    // before the 400 ms shrink does.
    AnimatedVisibility(
        visible = !isCollapsed,
        enter = expandVertically(animationSpec = tween(400), expandFrom = Alignment.Bottom) +
            fadeIn(animationSpec = tween(300, delayMillis = 100)),
        exit = shrinkVertically(animationSpec = tween(400), shrinkTowards = Alignment.Bottom) +
            fadeOut(animationSpec = tween(300)),
        content = content
    )
}

/** Medium-weight label text. */
@Composable
fun showTitleText(modifier: Modifier = Modifier, text: String, color: Color = LocalAppColors.current.text) {
    // Size and weight are fixed; only the color can be overridden, and it defaults to the theme's
    // text color.
    Text(text = text, modifier = modifier, color = color, fontSize = 15.sp, fontWeight = FontWeight.Medium)
}

/** Generic toggle row with description + switch. */
@Composable
fun showToggleRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Giving the label weight 1f makes it take all width the switch leaves over, which pins the
    // switch to the end.
    Row(modifier = Modifier.padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
        showTitleText(modifier = Modifier.weight(1f), text = label)
        AppSwitch(Modifier, checked, onCheckedChange)
    }
    // The divider sits outside the Row, so the caller's layout places it; in a Column it lands
    // under the row.
    HorizontalDivider(color = LocalAppColors.current.divider)
}

/** Toggle row for the game start notification with a dropdown of start options. */
@Composable
fun showGameStartRow(
    title: String,
    checked: Boolean,
    options: ImmutableList<AlarmGameStartOption>,
    onCheckedChange: (Boolean) -> Unit,
    onOptionSelected: (AlarmGameStartOption) -> Unit
) {
    // Menu visibility is held with remember, not saved state, so the menu starts closed again
    // after the composition is recreated.
    var expanded by remember { mutableStateOf(false) }
    Row(modifier = Modifier.padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
        // Only the title and arrow open the menu; the switch sits outside this inner Row, so
        // tapping it never expands the menu.
        Row(modifier = Modifier.clickableWithoutRipple { expanded = true }) {
            showTitleText(text = title)
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = stringResource(R.string.show_options),
                modifier = Modifier.size(16.dp).padding(vertical = 2.dp),
                tint = LocalAppColors.current.text
            )
            // Declaring the menu inside the inner Row anchors it to the title, shifted 10 dp down.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.background(LocalAppColors.current.surface),
                offset = DpOffset(0.dp, 10.dp)
            ) {
                val resources = LocalContext.current.resources
                // Choosing an item reports it and closes the menu but leaves the switch's checked
                // value alone; the caller decides any side effects.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(text = option.getLabel(resources)) },
                        onClick = {
                            onOptionSelected(option)
                            expanded = false
                        }
                    )
                }
            }
        }
        // The weighted spacer takes the free width so the switch stays at the end whatever the
        // title length.
        Spacer(modifier = Modifier.weight(1f))
        AppSwitch(Modifier, checked, onCheckedChange)
    }
    HorizontalDivider(color = LocalAppColors.current.divider)
}

/**
 * Lays out a fixed header, a scrolling list of toggles, a row of bulk-action buttons and a save
 * button, filling at most 95 percent of the available height. It holds no state of its own: every
 * value comes from the NotificationState, and every interaction is passed to a callback.
 */
@Composable
internal fun showSettingsContent(
    state: NotificationState,
    onGameStartToggle: (Boolean) -> Unit,
    onGameStartOption: (AlarmGameStartOption) -> Unit,
    onScoreToggle: (Boolean) -> Unit,
    onGameEndToggle: (Boolean) -> Unit,
    onPeriodEndToggle: (Boolean) -> Unit,
    onPeriodStartToggle: (Boolean) -> Unit,
    onCloseGameToggle: (Boolean) -> Unit,
    onOvertimeToggle: (Boolean) -> Unit,
    onRedZoneToggle: (Boolean) -> Unit,
    onPenaltyToggle: (Boolean) -> Unit,
    onSelectAll: () -> Unit,
    onClearAll: () -> Unit,
    onSelectPrevious: () -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit
) {
    val scrollState = rememberListScrollState()
    Column(
        modifier = Modifier
            .fillMaxHeight(0.95f)
            .navigationBarsPadding()
            .background(LocalAppColors.current.background)
    ) {
        // The header stays outside the scrolling column, so the title and cancel action remain
        // visible while the list scrolls.
        Column(
            modifier = Modifier
                .background(LocalAppColors.current.header)
                .padding(horizontal = 18.dp)
                .padding(top = 18.dp, bottom = 10.dp)
        ) {
            Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = stringResource(R.string.notifications),
                    color = LocalAppColors.current.text,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                // Clip comes before clickable so the touch feedback is circular, and padding comes
                // after it so the padded area also takes taps.
                Text(
                    text = stringResource(android.R.string.cancel),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clip(CircleShape)
                        .clickable { onDismiss() }
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                    color = LocalAppColors.current.accent,
                    fontSize = 14.5.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
            Text(text = state.title, color = LocalAppColors.current.text, fontSize = 17.sp, fontWeight = FontWeight.Medium)
        }
        // Weight 1f gives the list only the height left after the header and the buttons, so the
        // buttons are never pushed off screen.
        Column(
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .weight(1f)
                .verticalScrollWithIndicator(scrollState, true, true)
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            val resources = LocalContext.current.resources
            // The row's title is the label of the currently chosen start option, not a fixed
            // string, so it changes when the user picks another option.
            showGameStartRow(state.gameStartOption.getLabel(resources), state.hasGameStartNotification, state.gameStartOptions, onGameStartToggle, onGameStartOption)
            showToggleRow(label = stringResource(R.string.notify_score_change), checked = state.hasScoreNotification, onCheckedChange = onScoreToggle)
            // Period start, red zone, penalty and close game rows appear only when their state
            // flags allow; score, period end, overtime and game end are always listed.
            if (state.showPeriodStartToggle) showToggleRow(label = stringResource(R.string.notify_period_start), checked = state.hasPeriodStartNotification, onCheckedChange = onPeriodStartToggle)
            showToggleRow(label = stringResource(R.string.notify_period_end), checked = state.hasPeriodEndNotification, onCheckedChange = onPeriodEndToggle)
            if (state.showRedZoneToggle) showToggleRow(label = stringResource(R.string.notify_game_redzone), checked = state.hasRedZoneNotification, onCheckedChange = onRedZoneToggle)
            if (state.showPenaltyToggle) showToggleRow(label = stringResource(R.string.notify_game_penalty), checked = state.hasPenaltyNotification, onCheckedChange = onPenaltyToggle)
            if (state.showCloseGameToggle) showToggleRow(label = stringResource(R.string.notify_game_close), checked = state.hasCloseGameNotification, onCheckedChange = onCloseGameToggle)
            showToggleRow(label = stringResource(R.string.notify_game_ot), checked = state.hasOvertimeNotification, onCheckedChange = onOvertimeToggle)
            showToggleRow(label = stringResource(R.string.notify_game_end), checked = state.hasGameEndNotification, onCheckedChange = onGameEndToggle)
        }
        // Weights 1, 1.4 and 1 give roughly 29, 41 and 29 percent of the width when the
        // previous-selection link is shown; without it the two remaining buttons split the width
        // evenly.
        Row(
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .padding(top = 10.dp)
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
        ) {
            TextActionButton(Modifier.weight(1f).padding(vertical = 10.dp), stringResource(R.string.clear_all), onClearAll)
            if (state.showPreviousLink) TextActionButton(Modifier.weight(1.4f).padding(vertical = 10.dp), stringResource(R.string.select_previous), onSelectPrevious)
            TextActionButton(Modifier.weight(1f).padding(vertical = 10.dp), stringResource(R.string.select_all), onSelectAll)
        }
        PrimaryActionButton(
            Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(0.8f)
                .padding(horizontal = 18.dp)
                .padding(top = 4.dp, bottom = 18.dp),
            stringResource(R.string.save),
            onSave
        )
    }
}

/**
 * Flow: verify Play services, bail out with a dismissal if they are unusable, otherwise collect
 * state, render the content, and possibly request the notification permission.
 */
@Composable
fun showNotificationSettings(viewModel: AlarmEditViewModel, onDismiss: () -> Unit) {
    // With no activity the availability check is skipped entirely and the content is shown.
    val activity = LocalActivity.current
    if (activity != null) {
        val checker = viewModel.playServicesChecker
        // Status starts as Available, so once an earlier check has set checked to true, later
        // compositions go straight to the content.
        var status: PlayServicesStatus = PlayServicesStatus.Available
        if (!checker.checked) {
            val gmsAvail = checker.availability
            val result = gmsAvail.isGooglePlayServicesAvailable(activity)
            // Only a successful result sets checked, so after a failure the check runs again on
            // the next composition.
            if (result == com.google.android.gms.common.ConnectionResult.SUCCESS) checker.checked = true
            else if (gmsAvail.isUserResolvableError(result)) {
                // A resolvable error gets the library's own dialog, so no extra message is posted
                // (messageRes is null).
                gmsAvail.getErrorDialog(activity, result, 1011)?.show()
                status = PlayServicesStatus.Unavailable(null)
            } else {
                // An error the user cannot resolve carries a string resource that is shown through
                // the view model.
                status = PlayServicesStatus.Unavailable(R.string.install_google_play)
            }
        }
        when (status) {
            is PlayServicesStatus.Available -> Unit
            is PlayServicesStatus.Unavailable -> {
                // showMessage is launched in viewModelScope, so it can outlive this composable
                // once onDismiss removes it.
                status.messageRes?.let { messageRes ->
                    viewModel.viewModelScope.launch { viewModel.showMessage(messageRes) }
                }
                // After showing the indicator, the sheet is dismissed, and the early return keeps
                // the settings content from being composed.
                LoadingIndicator(null, "")
                onDismiss()
                return
            }
        }
    }
    // Runs on every composition, so the keyboard is hidden whenever this screen recomposes.
    LocalSoftwareKeyboardController.current?.hide()
    // Collecting the state flow makes each new NotificationState recompose the content below.
    val state by viewModel.uiState.collectAsState()
    showSettingsContent(
        state = state,
        onGameStartToggle = viewModel::onGameStartToggle,
        onGameStartOption = viewModel::onGameStartOption,
        onScoreToggle = viewModel::onScoreToggle,
        onGameEndToggle = viewModel::onGameEndToggle,
        onPeriodEndToggle = viewModel::onPeriodEndToggle,
        onPeriodStartToggle = viewModel::onPeriodStartToggle,
        onCloseGameToggle = viewModel::onCloseGameToggle,
        onOvertimeToggle = viewModel::onOvertimeToggle,
        onRedZoneToggle = viewModel::onRedZoneToggle,
        onPenaltyToggle = viewModel::onPenaltyToggle,
        onSelectAll = viewModel::onSelectAll,
        onClearAll = viewModel::onClearAll,
        onSelectPrevious = viewModel::onSelectPrevious,
        onSave = {
            viewModel.onSave(activity)
            onDismiss()
        },
        onDismiss = onDismiss
    )
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
    // request.
    if (state.checkPermission && Build.VERSION.SDK_INT >= 33) {
        // The grant result goes to the view model along with onDismiss, which leaves the decision
        // to close the sheet to the view model.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            viewModel.onPermissionResult(isGranted, onDismiss)
        }
        // The request is launched once each time checkPermission becomes true; later
        // compositions while the flag is still set do not launch it again.
        LaunchedEffect(Unit) { permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
    }
}

/** Adds a shadow layer unless there is no elevation and no clipping. */
fun applyShadow(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean = elevation > 0f): Modifier {
    // With the default clip value (elevation above 0), elevation 0 returns the modifier unchanged.
    // Elevation 0 with clip true still adds the layer so the content is clipped to the shape, and
    // elevation 4 gives a 4 dp shadow.
    if (elevation <= 0f && !clip) return modifier
    // The float is taken as dp, and both the ambient and spot shadow colors are set to the default
    // shadow color.
    return modifier.shadow(elevation.dp, shape, clip, DefaultShadowColor, DefaultShadowColor)
}
