/*
 * Renders a single settings row chosen by an integer index. Indices 0 to 9 each map to a fixed
 * preference, and any other value falls through to the odds toggle. Toggle rows go through
 * togglePref, which resolves the title string and forwards the new Boolean. Option rows use
 * ClickableSetting with the current value's label and the shared option list. The caller passes
 * one untyped callback, and each branch casts it to the type its row expects, so the index and the
 * callback must be chosen together.
 */
package settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sports.schedules.scores.basketball.women.wnba.R
import components.ClickableSetting
import components.SettingsToggle
import components.optionLabel
import components.themeModeLabel

// Content of one preference row; the index selects which preference is shown.
@Suppress("UNCHECKED_CAST")
@Composable
fun PreferenceItemContent(
    index: Int,
    settings: SettingsState,
    onChanged: Function1<*, Unit>,
) {
        // Index 10, as passed for the odds row, and any negative or larger value all land in the
        // else branch.
        when (index) {

            0 -> togglePref(R.string.pref_lock_portrait, settings.lockPortraitToggle, onChanged as (Boolean) -> Unit)
            // The TV and radio rows share settings.channelOptions and differ only in their title
            // and in which current value gets labelled.
            1 -> ClickableSetting(
                    title = stringResource(R.string.pref_show_tv),
                    selectedOption = stringResource(optionLabel(settings.tv)),
                    options = settings.channelOptions,
                    onChange = onChanged as ChannelSelectedCallback
                )
            2 -> ClickableSetting(
                    title = stringResource(R.string.pref_show_radio),
                    selectedOption = stringResource(optionLabel(settings.radio)),
                    options = settings.channelOptions,
                    onChange = onChanged as ChannelSelectedCallback
                )
            3 -> ClickableSetting(
                    title = stringResource(R.string.pref_mode),
                    selectedOption = stringResource(themeModeLabel(settings.darkMode)),
                    options = settings.darkModeOptions,
                    onChange = onChanged as ModeSelectedCallback
                )
            4 -> togglePref(R.string.pref_keep_screen_on, settings.keepScreenOnToggle, onChanged as (Boolean) -> Unit)
            5 -> togglePref(R.string.pref_hide_today_scores, settings.hideScoresToggle, onChanged as (Boolean) -> Unit)
            6 -> togglePref(R.string.pref_show_long_names, settings.longTeamNamesToggle, onChanged as (Boolean) -> Unit)
            7 -> togglePref(R.string.pref_show_logos, settings.logosToggle, onChanged as (Boolean) -> Unit)
            8 -> togglePref(R.string.pref_show_headshots, settings.headshotsToggle, onChanged as (Boolean) -> Unit)
            9 -> togglePref(R.string.pref_show_weather_in_game_list, settings.weatherToggle, onChanged as (Boolean) -> Unit)
            else -> togglePref(R.string.pref_show_odds_in_game_list, settings.oddsToggle, onChanged as (Boolean) -> Unit)
        }
}

@Composable
private fun togglePref(titleRes: Int, enabled: Boolean, cb: (Boolean) -> Unit) {
    SettingsToggle(stringResource(titleRes), enabled, { cb(it) })
}
