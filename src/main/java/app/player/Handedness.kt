package app.player

import com.selterex.domain.model.stats.Hand

/** Which side a player bats or throws from, as the rows show it. */
enum class Handedness { Left, Right, Switch }

fun Hand.toHandedness(): Handedness = when (this) {
    Hand.Left -> Handedness.Left
    Hand.Right -> Handedness.Right
    Hand.Switch, Hand.Both -> Handedness.Switch
}
