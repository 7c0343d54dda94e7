/*
 * Maps a decoded league response onto the domain League model.
 */
package com.selterex.domain.response

import com.selterex.domain.model.league.League

/**
 * A getter, so each access builds a new League, and the weeks list is not carried over.
 */
val LeagueResponse.toLeague: League
    get() = League(
        id = id,
        name = name,
        shortName = shortName,
        season = season,
        sport = sport,
        preSeasonStart = preSeasonStart,
        regularSeasonStart = regularSeasonStart,
        postSeasonStart = postSeasonStart,
        postSeasonEnd = postSeasonEnd,
    )
