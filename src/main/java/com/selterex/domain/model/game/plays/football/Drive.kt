/*
 * Models one football drive as a serializable record whose properties map to short JSON keys, such
 * as "y" for yards gained.
 */
package com.selterex.domain.model.game.plays.football

import com.selterex.domain.model.game.field.FootballFieldInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to null, or to zero for the play count.
 */
@Serializable
data class Drive(
    @SerialName("y")  val yardsGained:       Int?                = null,
    @SerialName("n")  val numPlays:          Int                 = 0,
    @SerialName("t")  val time:              String?             = null,
    @SerialName("tm") val possessionTeamId:  Int?                = null,
    @SerialName("r")  val result:            String?             = null,
    @SerialName("h")  val homeScore:         Int?                = null,
    @SerialName("a")  val awayScore:         Int?                = null,
    @SerialName("p")  val plays:             List<FootballPlay>? = null,
    @SerialName("fi") val fieldInfo:         FootballFieldInfo?  = null,
) {
    /**
     * Case-sensitive exact match; a null or differently spelled result gives false.
     */
    val resultIsPunt: Boolean get() = result == "Punt"
}
