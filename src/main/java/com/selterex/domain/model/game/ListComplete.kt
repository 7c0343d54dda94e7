/*
 * Winning, losing and saving pitchers decoded from keys pw, pl and ps; any missing key leaves that
 * pitcher null.
 */
package com.selterex.domain.model.game

import com.selterex.domain.model.player.baseball.Pitcher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListComplete(
    @SerialName("pw") val winningPitcher: Pitcher? = null,
    @SerialName("pl") val losingPitcher: Pitcher? = null,
    @SerialName("ps") val savingPitcher: Pitcher? = null,
)
