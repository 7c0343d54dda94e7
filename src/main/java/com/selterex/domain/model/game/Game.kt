package com.selterex.domain.model.game

import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.lines.LineScope
import com.selterex.domain.model.lines.LineStatus
import com.selterex.domain.model.team.Team
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import serializers.InstantSerializer

/**
 * Absent keys fall back to the defaults, and a missing "gst" takes the decode-time Instant.now().
 * homeTeam and awayTeam are never read from or written to JSON, so they stay null unless set
 * through copy. The var fields still count in equals and hashCode.
 */
@Serializable
data class Game(
    @SerialName("id") val id: Int = 0,
    @SerialName("lid") val leagueId: Int = 0,
    @SerialName("hid") val homeId: Int = 0,
    @SerialName("aid") val awayId: Int = 0,
    @SerialName("gst") @Serializable(InstantSerializer::class) val start: Instant = Instant.now(),
    @SerialName("ge") @Serializable(InstantSerializer::class) val endTime: Instant? = null,
    @SerialName("st") val status: GameStatus = GameStatus.Scheduled,
    @SerialName("cga") val closeGameNotified: Boolean = false,
    @SerialName("hs") val homeScore: Int = 0,
    @SerialName("as") val awayScore: Int = 0,
    @SerialName("gt") val gameType: GameType = GameType.Regular,
    @SerialName("gs") val gameSeries: String? = null,
    @SerialName("v") val venue: Venue? = null,
    @SerialName("bw") val bowl: String? = null,
    @SerialName("tv") val tv: String? = null,
    @SerialName("rd") val radio: String? = null,
    @SerialName("cp") val currentPeriod: Int? = null,
    @SerialName("wn") val weekNumber: Int? = null,
    @SerialName("o") val listOdds: ListOdds? = null,
    @SerialName("l") var lines: Map<LineScope, Map<LineStatus, GameLines>>? = null,
    @SerialName("w") val weather: Weather? = null,
    @SerialName("pp") val probablePitchers: ProbablePitchers? = null,
    @SerialName("t") val openToTab: Int? = null,
    @SerialName("lv") val basketballHockeyLive: LiveStatusGeneral? = null,
    @SerialName("lc") val listComplete: ListComplete? = null,
    @SerialName("fblv") val footballLiveStatus: LiveStatusFootball? = null,
    @SerialName("bblv") val baseballLiveStatus: LiveStatusBaseball? = null,
    @SerialName("bx") var boxscore: Boxscore? = null,
    @SerialName("tp") var ticketPrice: String? = null,
    @SerialName("pre") var preview: Preview? = null,
    @SerialName("pl") var plays: GamePlays? = null,
    @SerialName("ud") val updated: String? = null,
    @SerialName("gn") val gameNumber: Int? = null,
    @SerialName("ns") val neutral: Int? = null,
    @SerialName("wcc") val wnbaCommCup: Int? = null,
    @SerialName("hlc") val limitedCoverage: Int? = null,
    @Transient val homeTeam: Team? = null,
    @Transient val awayTeam: Team? = null

) {
    // Declared in the body, so it is left out of equals, hashCode, toString and copy's parameters.
    // It is worked out once per instance from leagueId, and copy(leagueId = ...) works it out
    // again.
    val appLeague: AppLeague = AppLeague.from(leagueId)
}
