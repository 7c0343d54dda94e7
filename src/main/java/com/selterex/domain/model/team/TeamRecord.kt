/*
 * Holds a team's standings, rankings and betting records for kotlinx.serialization, mapping each
 * property to a short key, so a decoded payload fills only the fields it contains and leaves the
 * rest at their defaults.
 */
package com.selterex.domain.model.team

import com.selterex.domain.model.lines.LineScope
import com.selterex.domain.model.lines.LineScopeSerializer
import com.selterex.domain.model.lines.LineType
import com.selterex.domain.model.lines.LineTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default (null, or zero games played), so input missing any key still
 * decodes. Changing a SerialName breaks reading of previously encoded data. Betting-record keys
 * are encoded through LineScopeSerializer for the outer map and LineTypeSerializer for the inner
 * map.
 */
@Serializable
data class TeamRecord(
    @SerialName("bs") val bettingRecords: Map<
        @Serializable(with = LineScopeSerializer::class) LineScope,
        Map<@Serializable(with = LineTypeSerializer::class) LineType, BettingRecord>
    >? = null,
    @SerialName("r") val record: String? = null,
    @SerialName("p") val preseasonRecord: String? = null,
    @SerialName("h") val homeRecord: String? = null,
    @SerialName("a") val awayRecord: String? = null,
    @SerialName("n") val neutralRecord: String? = null,
    @SerialName("l") val lastRecord: String? = null,
    @SerialName("s") val streak: String? = null,
    @SerialName("rc") val conferenceRecord: String? = null,
    @SerialName("rd") val divisionRecord: String? = null,
    @SerialName("rk") val rank: Int? = null,
    @SerialName("se") val seed: Int? = null,
    @SerialName("d") val rankDivision: Int? = null,
    @SerialName("c") val rankConference: Int? = null,
    @SerialName("rs") val seriesRecords: Map<String, String>? = null,
    @SerialName("g") val gamesPlayed: Int = 0
)
