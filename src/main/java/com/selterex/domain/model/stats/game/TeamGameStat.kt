/*
 * Holds one team statistic row: a label with home and away values as strings.
 */
package com.selterex.domain.model.stats.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Order and row type may be absent, and both stay visible only inside the module.
 */
@Serializable
data class TeamGameStat(
    @SerialName("l") val label: String,
    @SerialName("h") val homeValue: String,
    @SerialName("a") val awayValue: String,
    @SerialName("o") internal val orderStr: String?,
    @SerialName("t") internal val rowType: String?,
)
