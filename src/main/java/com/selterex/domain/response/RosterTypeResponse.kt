/*
 * Maps the short wire codes "r" and "d" to the two roster types.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName

enum class RosterTypeResponse {
    @SerialName("r") Roster,
    @SerialName("d") TorbeLia
}
