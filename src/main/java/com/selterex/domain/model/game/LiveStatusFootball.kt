/*
 * Holds a football game's live status as decoded by kotlinx.serialization from a payload whose
 * short keys are mapped by SerialName to readable properties. It fills the shared LiveStatus
 * fields and adds football-specific state: yard line and its side, down and distance, possession,
 * field info, timeouts and red-zone flag.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import com.selterex.domain.model.game.field.FootballFieldInfo
import com.selterex.domain.model.stats.HomeAwayStrings

/**
 * Every property defaults to null, so a payload missing any key still decodes, and each reader
 * must handle null separately.
 */
@Serializable
data class LiveStatusFootball(
    @SerialName("t") override val time: String? = null,
    @SerialName("p") override val period: Int? = null,
    @SerialName("pd") override val periodDisplay: String? = null,
    @SerialName("f") override val flag: String? = null,
    @SerialName("s1") override val lastPlay: String? = null,
    @SerialName("dd") override val delayDescription: String? = null,
    @SerialName("gh") override val highlight: String? = null,
    @SerialName("pp") override val powerPlayDescription: String? = null,

    @SerialName("yn") val yardLineNumber: Int? = null,
    @SerialName("ys") val yardLineSideTeamId: Int? = null,
    @SerialName("dw") val down: Int? = null,
    @SerialName("tg") val yardsToGo: Int? = null,
    @SerialName("tm") val possessionTeamId: Int? = null,
    @SerialName("fi") val fieldInfo: FootballFieldInfo? = null,
    @SerialName("to") val timeOuts: HomeAwayStrings? = null,
    @SerialName("rz") val inRedzone: Boolean? = null,
) : LiveStatus
