/*
 * Draws the settings screen's rows with Compose: section headers, tappable rows with an optional
 * arrow, links to other apps, and the version and disclaimer footer. Each row is a full-width Row
 * or Text with its own padding. Taps go to the lambdas the caller passes in, and ResetActionsItem
 * only sets a state that the screen watches.
 */
package settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sports.schedules.scores.basketball.women.wnba.R

/** What a tappable row shows at its end: an arrow, or an arrow with the current value. */
class ArrowRight(val title: String, val value: String? = null)

/**
 * Carries no value, so SettingsItem shows the title and just the arrow.
 */
fun ArrowRightBadged(title: String) = ArrowRight(title)

@Composable
fun SectionHeader(headerText: String) = Text(
    headerText,
    Modifier.fillMaxWidth().padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 4.dp),
    color = MaterialTheme.colorScheme.primary,
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
)

/**
 * The title defaults to the arrow's title, or to an empty string when there is no arrow. An
 * explicit title wins over the arrow's.
 */
@Composable
fun SettingsItem(arrow: ArrowRight? = null, title: String = arrow?.title ?: "", action: () -> Unit) {
    /**
     * clickable comes before padding, so the padded area also takes the tap and shows the ripple.
     */
    Row(
        Modifier.fillMaxWidth().clickable { action() }.padding(horizontal = 18.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the title all the width the arrow leaves, which pushes the arrow to the
        // row's end.
        Text(title, Modifier.weight(1f))
        if (arrow != null) Text("›")
    }
}

/** The row of a reset action: tapping sets [state], and the screen asks to confirm. */
@Composable
fun ResetActionsItem(state: MutableState<Boolean>, title: String) = SettingsItem(title = title) { state.value = true }

@Composable
fun OtherAppItem(action: AppLinkActionCallback, app: OtherApp) {
    Row(
        Modifier.fillMaxWidth().clickable { action(app) }.padding(horizontal = 18.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null content description, so accessibility services read only the label.
        Image(painterResource(app.icon), null, Modifier.size(32.dp))
        Spacer(Modifier.width(12.dp))
        Text(app.label)
    }
}

/**
 * The version and the disclaimer are joined with a blank line between them and shown in one Text.
 */
@Composable
fun DisclaimerItem(settings: SettingsState) = Text(
    settings.version + "\n\n" + stringResource(R.string.disclaimer),
    Modifier.padding(18.dp, 6.dp, 18.dp, 12.dp),
    fontSize = 12.sp,
)
