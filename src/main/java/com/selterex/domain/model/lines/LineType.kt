/*
 * Lists line kinds read from single letters s, m and t, plus an Unknown entry with no short name.
 */
package com.selterex.domain.model.lines

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(LineTypeSerializer::class)
enum class LineType {
    @SerialName("s")
    Spread,
    @SerialName("m")
    Moneyline,
    @SerialName("t")
    Total,
    Unknown;
}
