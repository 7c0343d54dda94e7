package app.defaults

import androidx.compose.ui.graphics.Color
import app.codec.TeamRepository
import com.selterex.domain.model.theme.Theme
import teamcolors.accentColor

/** The header colours of a team that is not known (yet): the theme's accent on white. */
object TeamDefaults {
    fun defaultTeamKey(theme: Theme, teamRepository: TeamRepository): Color = accentColor(theme, teamRepository)

    fun defaultSecondaryColor(theme: Theme, teamRepository: TeamRepository): Color = Color.White
}
