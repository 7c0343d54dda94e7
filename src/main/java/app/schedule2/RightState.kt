package app.schedule2

import app.teamheader.AlarmState
import app.teamheader.BaseballFieldState

/**
 * Holds the right side of a game row: optional field and alarm states, plus the game status.
 */
internal data class RightState(
    val baseballFieldState: BaseballFieldState?,
    val alarmState: AlarmState?,
    val state: GameStatus2,
)
