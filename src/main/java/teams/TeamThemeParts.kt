/*
 * Derives a team's colours from its stored hex codes and its logo resource, and lets a favourites
 * state say whether it holds a team id.
 */
package teams

import androidx.compose.ui.graphics.Color
import app.settings.FavoriteScreenState
import app.settings.TeamLogoResolver
import app.settings.logoResId
import com.selterex.domain.model.team.Team

/**
 * A missing "#" is added before parsing. parseColor throws on bad input, and runCatching turns
 * that into null.
 */
private fun String?.toColor(): Color? = this?.let { code ->
    runCatching { Color(android.graphics.Color.parseColor(if (code.startsWith("#")) code else "#$code")) }.getOrNull()
}

/**
 * An absent or unparseable code falls back to gray. The secondary colour stays null instead.
 */
val Team.primaryColor: Color get() = colorHexCode.toColor() ?: Color.Gray

val Team.secondaryColor: Color? get() = colorSecondaryHexCode.toColor()

fun Team.teamLogo(resolver: TeamLogoResolver): Int? = logoResId(resolver)

operator fun FavoriteScreenState.contains(teamId: Int): Boolean = teamId in favoriteIds
