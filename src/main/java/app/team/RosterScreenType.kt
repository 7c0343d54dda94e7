package app.team

import com.selterex.domain.response.RosterTypeResponse

/** Which roster a team's app shows: the plain list, or the depth chart (the Roster tab). */
enum class RosterScreenType { Roster, TorbeLia;

    companion object {
        /** The kind of list a roster response holds. */
        fun fromKey(type: RosterTypeResponse) = when (type) {
            RosterTypeResponse.Roster -> Roster
            RosterTypeResponse.TorbeLia -> TorbeLia
        }
    }
}
