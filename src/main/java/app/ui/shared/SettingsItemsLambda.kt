/*
 * Builds one of several settings screen elements around a single click handler. The element is
 * chosen by an integer kind.
 */
package app.ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sports.schedules.scores.basketball.women.wnba.R

class SettingsItemsLambda(private val kind: Int, private val onClick: Function0<Unit>) {

    // One body shared by several composable lambdas; kind selects which one runs.
    @Composable
    operator fun invoke(receiver: Any): Any {
        return when (kind) {
            0 -> {
                // remember keeps one interaction source across recompositions, and indication =
                // null turns off the visual press feedback. The receiver must be a Modifier, or
                // the cast fails.
                val interactionSource = remember { MutableInteractionSource() }
                (receiver as Modifier).clickable(interactionSource = interactionSource, indication = null) { onClick() }
            }
            1 -> ScheduleBoxes.listItemBox(onClick)
            // Kinds 2 to 5 differ only in which TopBarIcons entry the row shows.
            2 -> TableRowButton(onClick, null, false, TopBarIcons.first)
            3 -> TableRowButton(onClick, null, false, TopBarIcons.second)
            4 -> TableRowButton({ onClick() }, null, false, TopBarIcons.third)
            5 -> TableRowButton(onClick, null, false, TopBarIcons.fourth)
            // Kinds 6 to 10 and every other value give a clickable settings row; any kind not
            // matched earlier, negatives included, shows the privacy entry.
            6 -> SettingsSection(Modifier.clickable { onClick() }, stringResource(R.string.pref_feedback))
            // The manage-subscription text takes the remove-ads string as its format argument.
            7 -> SettingsSection(Modifier.clickable { onClick() }, stringResource(R.string.pref_manage_subscription, stringResource(R.string.remove_ads)))
            8 -> SettingsSection(Modifier.clickable { onClick() }, stringResource(R.string.pref_rate))
            9 -> SettingsSection(Modifier.clickable { onClick() }, stringResource(R.string.pref_share))
            10 -> SettingsSection(Modifier.clickable { onClick() }, stringResource(R.string.pref_terms))
            else -> SettingsSection(Modifier.clickable { onClick() }, stringResource(R.string.pref_privacy))
        }
    }
}
