package app.common

import androidx.compose.ui.graphics.Color
import app.settings.FavoriteScreenState
import app.settings.TeamLogoResolver
import app.util.ordinalSuffix
import com.selterex.domain.model.team.Team

/** A stored "#RRGGBB" (or "RRGGBB") code as a colour; null when absent or not a colour. */
internal fun String?.toColorOrNull(): Color? =
    this?.let { runCatching { Color(android.graphics.Color.parseColor(if (it.startsWith("#")) it else "#$it")) }.getOrNull() }

/** The team's primary colour. */
fun Team.teamKey(): Color? = colorHexCode.toColorOrNull()

fun Team.secondaryColorOf(): Color? = colorSecondaryHexCode.toColorOrNull()

/** The team's logo drawable, its alternate (on-colour) one when [resolveAlternateLogo]. */
fun Team.resolveLogo(teamResources: TeamLogoResolver, resolveAlternateLogo: Boolean): Int? =
    teamResources.resolveLogoId(this, false, resolveAlternateLogo)

/** False for an unknown team. */
fun FavoriteScreenState.isFavorite(team: Team?): Boolean = team != null && isFavorite(team)

/** 1 -> "1st", 12 -> "12th", 22 -> "22nd" (as misc.ordinalSuffix, whose file is not built). */
fun ordinalSuffix(number: Int): String = number.ordinalSuffix()
