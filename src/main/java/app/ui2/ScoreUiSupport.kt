@file:JvmName("ScoreUiSupport")

package app.ui2

import app.settings.SettingsStore
import app.ui.text.TeamDisplayName
import com.selterex.domain.model.team.Team

/**
 * The names the lists show for this team: its primary name, or location and name when [long] or
 * while the long-team-names setting is on;
 * the short name is the team's abbreviation, cut to [maxLength].
 */
@JvmOverloads
fun Team.getTeamDisplayNames(
    appConfig: SettingsStore,
    short: Boolean = false,
    long: Boolean = false,
    maxLength: Int = 10,
): TeamDisplayName {
    val name = if ((long || appConfig.proEnabled) && !short && secondaryName.isNotEmpty()) "$secondaryName $primaryName" else primaryName
    return TeamDisplayName(name, shortName.ifEmpty { primaryName }.take(maxLength))
}

/** The team's logo drawable, if the app has one. */
fun Team.logoResource(resolver: app.settings.TeamLogoResolver, useOcLogo: Boolean): Int? =
    resolver.resolveLogoId(this, true, useOcLogo)
