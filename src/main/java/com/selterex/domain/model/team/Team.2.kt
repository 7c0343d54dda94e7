package com.selterex.domain.model.team

import com.selterex.domain.model.app.AppLeague
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Team(
    @SerialName("id") val id: Int = 0,
    @SerialName("lid") val leagueId: Int = 0,
    @SerialName("cid") val conferenceId: Int? = null,
    @SerialName("did") val divisionId: Int? = null,
    @SerialName("sn") val shortName: String = "",
    @SerialName("un") val uniqueName: String? = null,
    @SerialName("n") val name: String = "",
    @SerialName("l") val location: String = "",
    @SerialName("c") val colorHexCode: String? = null,
    @SerialName("cs") val colorSecondaryHexCode: String? = null,
    @SerialName("t") val temporary: Int = 0,
) {
    val appLeague: AppLeague = AppLeague.from(leagueId)

    // College teams are shown by location first, other teams by name first.
    val primaryName: String = if (isCollege()) location else name
    val secondaryName: String = if (isCollege()) name else location

    /**
     * Equality uses only id, so teams with the same id match even when names or colors differ; the
     * exact class must match.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other?.javaClass != javaClass -> false
        else -> id == (other as Team).id
    }

    /**
     * Hashes by id alone, consistent with equals.
     */
    override fun hashCode() = id.toString().hashCode()

    /**
     * Only exactly 1 means temporary; 0 or any other value does not.
     */
    fun isTemporary() = temporary == 1
}
