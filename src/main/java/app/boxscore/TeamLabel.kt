package app.boxscore

import com.selterex.domain.model.team.Team

/** The team's abbreviation (its name when it has none), cut to [maxLength]. */
internal fun Team.teamLabel(maxLength: Int): String = shortName.ifEmpty { primaryName }.take(maxLength)
