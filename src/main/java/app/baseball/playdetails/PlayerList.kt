package app.baseball.playdetails

import com.selterex.domain.model.game.plays.baseball.PitchResult
import kotlinx.collections.immutable.ImmutableList

enum class BattingSide { Left, Right }

/** One pitch of an at-bat: its number, text, count after it and where it crossed the plate. */
data class PlayerItem(
    val number: Int,
    val description: String,
    val result: PitchResult?,
    val balls: Int?,
    val strikes: Int?,
    val x: Float?,
    val z: Float?,
)

/** The strike zone of an at-bat: its top and bottom, the batter's side and the pitches. */
data class PlayerList(
    val zoneTop: Float,
    val zoneBottom: Float,
    val battingSide: BattingSide?,
    val pitches: ImmutableList<PlayerItem>,
)

/** The runners on base when the play began. */
data class GameTimer(
    val isFirstOccupied: Boolean,
    val isSecondOccupied: Boolean,
    val isThirdOccupied: Boolean,
)
