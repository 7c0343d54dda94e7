/*
 * Lists line states read from the short names o and c, plus Unknown.
 */
package com.selterex.domain.model.lines

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(LineStatusSerializer::class)
enum class LineStatus {
    @SerialName("o")
    Open,
    @SerialName("c")
    CurrentActive,
    Unknown
}
