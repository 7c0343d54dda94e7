/*
 * Builds the theme picker rows once, at construction, and stores the one the user picks. The list
 * holds favourite teams sorted by label, then one row per ColorOption in entry order, then every
 * other non-temporary team sorted by label. Each row's selected flag is read from appConfig.theme
 * at that moment, so the list is a fixed snapshot. selectTheme turns a row's value back into a
 * Theme, applies it through ApplyThemeSetting and reports the row id to analytics.
 */
package settings

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.codec.TeamRepository
import app.nav.AppInfo
import androidx.lifecycle.viewModelScope
import app.settings.ApplyThemeSetting
import app.settings.FavoriteScreenState
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import colors.toThemeColor
import com.selterex.domain.model.app.isCollegeOnly
import com.selterex.domain.model.team.Team
import com.selterex.domain.model.theme.Theme
import com.selterex.domain.model.theme.ThemeColor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import teamnames.teamAndMascot
import teams.contains
import teams.primaryColor
import teams.secondaryColor
import teams.teamLogo
import themecolors.colorValue
import themecolors.resourceId

class TeamThemeViewModel(
    teamFavoritesProvider: FavoriteScreenState,
    private val teamRepository: TeamRepository,
    private val appInfo: AppInfo,
    private val appConfig: SettingsStore,
    private val teamResources: TeamLogoResolver,
    private val resources: ScheduleTextFormatter,
    private val tracker: AnalyticsTracker,
) : ViewModel() {
    /**
     * Emits only the list built in init and nothing writes to it later, so a new selection shows
     * only when a new view model builds the list again.
     */
    val uiState: StateFlow<ImmutableList<SettingsOptionTheme>>

    init {
        // Rows are appended in display order, so the three addAll steps must keep this sequence.
        val options = ArrayList<SettingsOptionTheme>()
        // Favorite teams first
        options.addAll(
            teamFavoritesProvider.favoriteIds
                .mapNotNull { teamRepository.findTeamById(it)?.toTeamOption() }
                .sortedBy { it.label },
        )
        // Then the plain color themes
        options.addAll(
            ColorOption.entries.map { colorOption ->
                val color = colorOption.toThemeColor()
                // Color rows have no secondary colour or logo, and one is selected only while the
                // stored theme is a Theme.Color with this same colour.
                SettingsOptionTheme(
                    id = "color-${color.name}",
                    label = resources.getFormattedString(color.resourceId),
                    value = when (color) {
                        // This when has no else branch, so each new ThemeColor needs its
                        // ColorOption here before the code compiles.
                        ThemeColor.LightBlue -> ColorOption.LightBlue
                        ThemeColor.Blue -> ColorOption.Blue
                        ThemeColor.Orange -> ColorOption.Orange
                        ThemeColor.Red -> ColorOption.Red
                        ThemeColor.Green -> ColorOption.Green
                        ThemeColor.Brown -> ColorOption.Brown
                        ThemeColor.Pink -> ColorOption.Pink
                        ThemeColor.Purple -> ColorOption.Purple
                        ThemeColor.Teal -> ColorOption.Teal
                        ThemeColor.Gold -> ColorOption.Gold
                        ThemeColor.Black -> ColorOption.Black
                    },
                    color = color.colorValue,
                    secondaryColor = null,
                    logo = null,
                    selected = when (val theme = appConfig.theme) {
                        is Theme.Team -> false
                        is Theme.Color -> theme.color == color
                    },
                )
            },
        )
        // Then all remaining non-temporary teams
        options.addAll(
            (
                if (appInfo.app.isCollegeOnly) {
                    // Either source is then stripped of temporary teams and of favourites, which
                    // were already added first, so no team is listed twice.
                    teamRepository.teamsInSelectedIds()
                } else {
                    teamRepository.activeTeams()
                }
                )
                .filterNot { team -> team.isTemporary() || team.id in teamFavoritesProvider }
                .map { it.toTeamOption() }
                .sortedBy { it.label },
        )
        uiState = MutableStateFlow(options.toImmutableList()).asStateFlow()
    }

    /** Stores the chosen theme: the colour, or the team's colours. */
    fun selectTheme(option: SettingsOptionTheme) {
        // A ColorOption becomes a Theme.Color, and a TeamId becomes a Theme.Team holding the
        // team's id.
        val theme = when (val value = option.value) {
            is ColorOption -> Theme.Color(value.toThemeColor())
            is TeamId -> Theme.Team(value.id)
        }
        // the sheet closes at the same tap and clears this view model: the write outlives it
        viewModelScope.launch(NonCancellable) {
            // Tracking runs only after the setting is applied, so an exception there skips it. The
            // tracked value is the row id: "color-" plus the colour name, or "team-" plus the team
            // id.
            ApplyThemeSetting(appConfig, theme)()
            tracker.trackUserProperty("theme", option.id)
        }
    }

    /**
     * Team labels come from teamAndMascot capped at maxLength 10. The logo is resolved only when
     * appConfig.shouldShowTip() is true, and the row is selected only when the stored theme is
     * this team's.
     */
    private fun Team.toTeamOption() =
        SettingsOptionTheme(
            id = "team-${id}",
            label = teamAndMascot(
                appConfig = appConfig,
                invertedLocationAndMascot = false,
                applyTemporaryMascotKey = true,
                maxLength = 10,
            ).display(false),
            value = TeamId(id),
            color = this.primaryColor,
            secondaryColor = this.secondaryColor,
            logo = if (appConfig.shouldShowTip()) teamLogo(teamResources) else null,
            selected = when (val theme = appConfig.theme) {
                is Theme.Team -> theme.teamId == id
                is Theme.Color -> false
            },
        )
}
