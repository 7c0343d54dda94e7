/*
 * Models one server payload decoded with kotlinx.serialization, where each @SerialName maps a
 * short JSON key to a readable property. Every property has a default, so a key missing from the
 * JSON decodes to null or false instead of failing.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import com.selterex.domain.model.ads.AdConfiguration
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.league.Conference
import com.selterex.domain.model.league.Division
import com.selterex.domain.model.schedule.AlertInfoDialog
import com.selterex.domain.model.schedule.AlertInfoSheet
import com.selterex.domain.model.team.Team

/**
 * For example, the payload {"su":true} decodes with showUpgrade true and every list null. Unlike
 * the other flags, showPlayerHeadshots is nullable, so an absent "sh" key can be told apart from
 * an explicit false.
 */
@Serializable
data class AppUpdateResponse(
    @SerialName("dt") val serverTime: String? = null,
    @SerialName("h") val showHiddenFeatures: Boolean = false,
    @SerialName("s") val season: String? = null,
    @SerialName("t") val initialScreen: String? = null,
    @SerialName("a") val adConfiguration: AdConfiguration? = null,

    @SerialName("leagues") val leagues: List<LeagueResponse>? = null,
    @SerialName("cf") val conferences: List<Conference>? = null,
    @SerialName("dv") val divisions: List<Division>? = null,
    @SerialName("teams") val teams: List<Team>? = null,
    @SerialName("games") val games: List<Game>? = null,
    @SerialName("rg") val gameIdsToRemove: List<Int>? = null,
    @SerialName("su") val showUpgrade: Boolean = false,
    @SerialName("al") val alertInfoDialog: AlertInfoDialog? = null,
    @SerialName("as") val alertInfoSheet: AlertInfoSheet? = null,
    @SerialName("rd") val showReviewApp: Boolean = false,
    @SerialName("gfc") val gameListFilterConferences: List<Int>? = null,
    @SerialName("sh") val showPlayerHeadshots: Boolean? = null,
    @SerialName("nt") val availableCollegeNewsTeamIds: List<Int>? = null,
)
