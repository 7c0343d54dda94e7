/*
 * Converts stored mode and channel settings to their UI choices, and maps each UI choice to the
 * string resource of its label.
 */
package mapping

import com.selterex.domain.model.config.ChannelSetting
import com.sports.schedules.scores.basketball.women.wnba.R
import settings.BroadcastOption
import settings.DarkMode
import settings.toChannelSettingMode
import settings.toThemeMode
import com.selterex.domain.model.config.ModeSetting

/**
 * A null setting is passed straight to toThemeMode, which picks the choice.
 */
fun toPreferenceChoice(setting: ModeSetting?): DarkMode = setting.toThemeMode()

fun toChannelChoice(setting: ChannelSetting?): BroadcastOption = setting.toChannelSettingMode()

/**
 * The when has no else, so adding a DarkMode entry fails to compile until it gets a label.
 */
fun preferenceLabel(choice: DarkMode): Int = when (choice) {
    DarkMode.Auto -> R.string.mode_auto
    DarkMode.Night -> R.string.mode_night
    DarkMode.Day -> R.string.mode_day
}

fun channelLabel(choice: BroadcastOption): Int = when (choice) {
    BroadcastOption.None -> R.string.channel_none
    BroadcastOption.GameScreen -> R.string.channel_game_screen
    BroadcastOption.GameListAndScreen -> R.string.channel_game_list_and_screen
}
