/*
 * Holds small shared controls for sheets: a Play Services status type, a switch, text and filled
 * buttons, and a loading spinner. All of these take their accent or text colour from
 * LocalAppColors. Two Modifier helpers cover scrolling and tapping. Each composable passes its
 * arguments to the Material 3 component and only sets colours and spacing.
 */
package app.notification.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/** Whether Play Services let the app receive alerts; [messageRes] is the message to show, if any. */
sealed class PlayServicesStatus {
    object Available : PlayServicesStatus()
    data class Unavailable(val messageRes: Int?) : PlayServicesStatus()
}

@Composable
fun AppSwitch(modifier: Modifier, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Only the checked track colour is overridden; every other switch colour stays at the
    // SwitchDefaults value.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(checkedTrackColor = LocalAppColors.current.accent),
    )
}

@Composable
fun TextActionButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    // The button itself keeps Material defaults; only the label text is tinted with the accent.
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, color = LocalAppColors.current.accent)
    }
}

@Composable
fun PrimaryActionButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    // The accent becomes the container colour, while the label keeps the default content colour
    // for that container.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = LocalAppColors.current.accent),
    ) {
        Text(text = text)
    }
}

/** A spinner over an optional [text]. */
@Composable
fun LoadingIndicator(modifier: Modifier?, text: String) {
    // A null modifier falls back to a bare Modifier. Full width and 16 dp padding are added after
    // whatever the caller passed.
    Column(modifier = (modifier ?: Modifier).fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator(color = LocalAppColors.current.accent)
        // An empty text shows the spinner alone, with no empty Text below it.
        if (text.isNotEmpty()) Text(text = text, color = LocalAppColors.current.text)
    }
}

@Composable
fun rememberListScrollState(): ScrollState = rememberScrollState()

/**
 * Only state and enabled reach verticalScroll. When enabled is false, touch scrolling stops but
 * the state can still be scrolled from code.
 */
fun Modifier.verticalScrollWithIndicator(state: ScrollState, enabled: Boolean, showIndicator: Boolean): Modifier =
    verticalScroll(state, enabled)

/**
 * indication = null removes the ripple. The remembered interaction source stays the same object
 * across recompositions.
 */
@Composable
fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier =
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
