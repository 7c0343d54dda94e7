package com.selterex.domain.model.schedule

import com.selterex.domain.model.game.Game
import com.selterex.domain.model.league.Conference
import com.selterex.domain.model.league.Division
import com.selterex.domain.model.team.Team
import com.selterex.domain.response.LeagueResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One league's whole season, as /_season sends it; keys as in AppUpdateResponse.
 */
@Serializable
data class SeasonSchedule(
    @SerialName("league") val leagueResponse: LeagueResponse,
    @SerialName("cf") val conferences: List<Conference> = listOf(),
    @SerialName("dv") val divisions: List<Division> = listOf(),
    @SerialName("teams") val teams: List<Team> = listOf(),
    @SerialName("games") val games: List<Game> = listOf(),
    @SerialName("dt") val serverTime: String? = null,
)
