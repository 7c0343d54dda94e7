package app.codec

/** A request for the legends of [leagueId] (LegendRepository.get). */
data class LegendFetch(val leagueId: Int)
