package util

import com.selterex.domain.model.team.Team

/** The team's first name (location for college teams) when it fits in [maxLength] characters, else its short name. */
fun Team.displayName(maxLength: Int): String = primaryName.takeIf { it.length <= maxLength } ?: shortName
