/*
 * A serializable conference read from short JSON names; shortName and collegeDivision take
 * defaults when absent.
 */
package com.selterex.domain.model.league

import com.selterex.domain.model.app.AppLeague
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Conference(
    @SerialName("id") val id: Int,
    @SerialName("lid") val leagueId: Int,
    @SerialName("n") val name: String,
    @SerialName("sn") val shortName: String = "",
    @SerialName("cd") val collegeDivision: CollegeDivision? = null,
) {
    /**
     * Computed once at construction from leagueId through AppLeague.from.
     */
    val appLeague: AppLeague = AppLeague.from(leagueId)
}
