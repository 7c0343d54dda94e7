/*
 * Draws the inner contents of settings rows, and the version footer, from a SettingsState. The two
 * row functions extend RowScope, so they lay out inside the Row their caller provides. In each
 * row, a weighted label takes the spare width.
 */
package settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.scores.colors.ThemeSwatch
import app.scores.theme.LocalAppTheme
import app.scores.ui.HeaderText
import app.scores.ui.LabeledText
import app.scores.ui.renderIcon
import app.shared.BaseEncoder
import com.sports.schedules.scores.basketball.women.wnba.R

@Composable
internal fun RowScope.TimeZoneContent(state: SettingsState) {
    // weight(1f) lets the label fill the leftover width, which pushes the value and the icon to
    // the row's end.
    LabeledText(Modifier.weight(1f), stringResource(R.string.pref_time_zone))
    HeaderText(text = state.timeZone)
    // The 16dp icon uses show_options as its description and the theme's expandIcon tint.
    Icon(BaseEncoder.getUnfoldMoreIcon(), stringResource(R.string.show_options), Modifier.size(16.dp), LocalAppTheme.current.colors.expandIcon)
}

@Composable
internal fun RowScope.ThemeContent(state: SettingsState) {
    // The theme logo is only shown where logos are supported
    if (state.logoSettingAvailable) {
        // A null logo skips both the icon and its 6dp spacer, so the label starts at the row edge.
        state.theme.logo?.let {
            renderIcon(painterResource(it), "", Modifier.size(32.dp))
            Spacer(Modifier.width(6.dp))
        }
    }

    LabeledText(Modifier.weight(1f), state.theme.label)
    ThemeSwatch(state.theme.color, state.theme.secondaryColor)
}

@Composable
internal fun VersionFooter(state: SettingsState) = Text(
    buildAnnotatedString {
        append(state.version)
        append("\n\n")
        // Only the disclaimer takes the 12sp dark style. The version, a blank line above it, keeps
        // the 13sp lightColor set below.
        withStyle(SpanStyle(LocalAppTheme.current.colors.dark, fontSize = 12.sp)) { append(stringResource(R.string.disclaimer)) }
    },
    Modifier.padding(18.dp, 6.dp, 18.dp, 12.dp),
    fontSize = 13.sp,
    lineHeight = 14.sp,
    color = LocalAppTheme.current.colors.lightColor
)
