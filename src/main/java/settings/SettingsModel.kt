package settings

import androidx.compose.ui.graphics.Color
import com.selterex.domain.model.config.ChannelSetting
import com.selterex.domain.model.config.ModeSetting

/** The mode row's choices. */
enum class DarkMode { Auto, Night, Day }

typealias PreferenceChoice = DarkMode

/** Where TV or radio channels show, as the rows offer it. */
enum class BroadcastOption { None, GameScreen, GameListAndScreen }

typealias ChannelChoice = BroadcastOption

typealias ChannelSettingMode = BroadcastOption

/** One choice of a dropdown row: its label and value. */
data class SettingOption<T>(val label: String, val value: T)

/** The theme row: the team or colour chosen, its colours and, for a team, its logo. */
data class ThemeData(val label: String, val color: Color, val secondaryColor: Color, val logo: Int?) {
    override fun toString() = label
}

typealias ModeSelectedCallback = (DarkMode) -> Unit
typealias ChannelSelectedCallback = (BroadcastOption) -> Unit
typealias AppLinkActionCallback = (OtherApp) -> Unit

fun ModeSetting?.toThemeMode(): DarkMode = when (this) {
    ModeSetting.Night -> DarkMode.Night
    ModeSetting.Day -> DarkMode.Day
    else -> DarkMode.Auto
}

fun BroadcastOption.toChannelSetting(): ChannelSetting = ChannelSetting.entries[ordinal]

fun ChannelSetting?.toChannelSettingMode(): BroadcastOption = BroadcastOption.entries[(this ?: ChannelSetting.GameScreen).ordinal]
