package app.team

/** Which roster a team's app shows: the plain list, or the depth chart (the Roster tab). */
enum class RosterScreenType { Roster, TorbeLia }
