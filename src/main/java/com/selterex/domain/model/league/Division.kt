/*
 * Serializable division record with short JSON keys for id, name, short name, league and
 * conference ids; every field has a default if its key is missing.
 */
package com.selterex.domain.model.league

import com.selterex.domain.model.app.AppLeague
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Division(
    @SerialName("id")
    val id: Int = 0,
    @SerialName("n")
    val name: String = "",
    @SerialName("sn")
    val shortName: String = "",
    @SerialName("lid")
    val leagueId: Int = 0,
    @SerialName("cid")
    val conferenceId: Int = 0,
) {
    /**
     * Derived once at construction by passing leagueId to AppLeague.from.
     */
    val appLeague: AppLeague = AppLeague.from(leagueId)
}
