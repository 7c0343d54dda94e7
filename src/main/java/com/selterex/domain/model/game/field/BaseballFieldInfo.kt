/*
 * Decodes baseball field state from short JSON keys and works out which bases hold a runner.
 */
package com.selterex.domain.model.game.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BaseballFieldInfo(
    @SerialName("i") val inning: String? = null,
    @SerialName("b") val bases: List<Int>? = null,
    @SerialName("n") val count: CountResponse? = null
) {
    /**
     * Only a slot equal to 1 counts as occupied. A null or short list gives false, so [1,0] means
     * first is occupied and third is empty.
     */
    val runnerOnFirst get() = bases?.getOrNull(0) == 1
    val runnerOnSecond get() = bases?.getOrNull(1) == 1
    val runnerOnThird get() = bases?.getOrNull(2) == 1
}
