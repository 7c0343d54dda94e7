/*
 * Derives the header appearance (accent color, header time, dark flag and header alpha) from the
 * stored theme, the mode setting and the team data, and keeps it current. The state starts from
 * one computeTheme call made at construction. After that, init recomputes it on backgroundScope
 * whenever the sort flow, the theme flow or the teams map emits.
 */
package app.settings

import android.content.res.Configuration
import appearance.HeaderState
import colors.AppColors
import com.selterex.domain.model.config.ModeSetting
import com.selterex.domain.model.theme.Theme
import com.selterex.domain.model.theme.ThemeColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.codec.TeamRepository
import teamcolors.accentColor
import teamcolors.headerTime

class ThemeProvider(
    private val appConfig: SettingsStore,
    private val resources: ScheduleTextFormatter,
    private val teamRepository: TeamRepository,
    backgroundScope: CoroutineScope,
) {
    /**
     * This initializer runs before init, so appConfig and teamRepository must already answer reads
     * during construction.
     */
    private val themeState = MutableStateFlow(computeTheme())
    val themeStateHolder = themeState.asStateFlow()
    /** The main screen sets it again after a night-mode switch. */
    val theme: MutableStateFlow<HeaderState> get() = themeState

    init {
        // Recompute the theme whenever one of the source flows emits.
        merge(
            appConfig.sortFlow,
            appConfig.themeFlow,
            teamRepository.teamsByIdView,
        ).onEach {
            // The emitted value is ignored. Every source is reread, so any emission produces a
            // full recompute.
            themeState.update { computeTheme() }
        }.launchIn(backgroundScope)
    }

    /**
     * Passes the value current at call time, not the flow itself.
     */
    fun createViewState(): AppColors = AppColors(themeStateHolder.value)

    fun computeTheme(): HeaderState {
        val theme = appConfig.theme
        val dark = when (appConfig.modeSetting) {
            // Auto follows the night bit of the current configuration. For example, a uiMode whose
            // night-mask bits equal UI_MODE_NIGHT_YES gives dark.
            ModeSetting.Auto -> (resources.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            ModeSetting.Night -> true
            ModeSetting.Day -> false
        }
        // headerAlpha depends on the computed dark flag too, so a change of mode alone changes it.
        return HeaderState(
            accentColor = accentColor(theme, teamRepository),
            headerTime = headerTime(theme, teamRepository),
            isDark = dark,
            headerAlpha = when (theme) {
                is Theme.Color -> when (theme.color) {
                    // Black and Orange keep 0.7 in both modes. The other colors use 0.65 when dark
                    // and between 0.5 and 0.6 when light; Gold in day mode, for example, gives
                    // 0.55.
                    ThemeColor.Black -> 0.7f
                    ThemeColor.Orange -> 0.7f
                    ThemeColor.Red -> if (!dark) 0.5f else 0.65f
                    ThemeColor.Gold -> if (dark) 0.65f else 0.55f
                    ThemeColor.Green -> if (dark) 0.65f else 0.55f
                    ThemeColor.Purple -> if (dark) 0.65f else 0.55f
                    ThemeColor.Brown -> if (dark) 0.65f else 0.55f
                    ThemeColor.Blue -> if (dark) 0.65f else 0.6f
                    ThemeColor.Pink -> if (dark) 0.65f else 0.6f
                    ThemeColor.LightBlue -> if (dark) 0.65f else 0.6f
                    ThemeColor.Teal -> if (!dark) 0.5f else 0.65f
                }
                is Theme.Team -> if (!dark) 0.6f else 0.65f
            },
        )
    }
}
