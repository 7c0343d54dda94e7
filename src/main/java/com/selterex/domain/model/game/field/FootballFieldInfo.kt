/*
 * Holds American-football field state decoded from short JSON keys, all optional, and derives
 * touchdown, and-goal and hidden-field states by matching the single flag against companion
 * constants.
 */
package com.selterex.domain.model.game.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** American-football field info. */
@Serializable
data class FootballFieldInfo(
    @SerialName("ygs") val yardsFromGoalStart: Int? = null,
    @SerialName("yge") val yardsFromGoalEnd: Int? = null,
    @SerialName("tg") val yardsToGo: Int? = null,
    @SerialName("tm") val possessionTeamId: Int? = null,
    @SerialName("f") val flag: String? = null,
) {
    /**
     * Matches are exact and case-sensitive, so a null or unknown flag makes all three checks
     * false.
     */
    val isTouchdown get() = flag == FLAG_TD
    val isAndGoal get() = flag == FLAG_AND_GOAL
    val hideField get() = flag == FLAG_HIDE

    companion object {
        const val FLAG_AND_GOAL = "ag"
        const val FLAG_HIDE = "h"
        const val FLAG_TD = "td"
    }
}
