/*
 * Plain league record holding the league's identity, season, sport and season phase dates.
 */
package com.selterex.domain.model.league

import java.time.LocalDate

/**
 * Not serializable; the four dates mark season phases.
 */
data class League(
    val id: Int,
    val name: String,
    val shortName: String,
    val season: String,
    val sport: Sport,
    val preSeasonStart: LocalDate,
    val regularSeasonStart: LocalDate,
    val postSeasonStart: LocalDate,
    val postSeasonEnd: LocalDate,
)
