/*
 * Holds one built play: plate matchup, outs text, occupied bases, and event and description text.
 */
package app.baseball.playdetails

import app.baseball.model.PlateInfo

data class BaseballPlayDetailsState(
    val plateInfo: PlateInfo,
    val outsBeforePlay: String?,
    val fieldState: GameTimer?,
    val summary: String,
    val description: String
)
