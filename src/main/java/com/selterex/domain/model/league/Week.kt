/*
 * Serializable league week stored under the short keys n, g and d, with the game type encoded by
 * GameTypeSerializer, and an id built from the game type key and the week number.
 */
package com.selterex.domain.model.league

import com.selterex.domain.model.game.GameType
import com.selterex.domain.model.game.GameTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Week(
    @SerialName("n")
    val number: Int,

    @SerialName("g")
    @Serializable(GameTypeSerializer::class)
    val gameType: GameType,

    @SerialName("d")
    val name: String
) {
    /**
     * Recomputed on each access from gameType and number, so it always matches the companion's
     * format; a null weekNumber passed to the companion becomes the text null.
     */
    val weekId: String get() = Companion.weekId(gameType, number)
    companion object {
        // Id of the form "<game type key>-<week number>"
        fun weekId(gameType: GameType, weekNumber: Int?): String = "${gameType.key}-$weekNumber"
    }
}
