/*
 * A serializable team record with short JSON keys and defaults for every field, so missing keys
 * still decode. On construction it derives the league and the order of its display names. Equality
 * and hashing use only the id. Top-level extensions answer league questions through the derived
 * league, and conference or division questions through the stored ids or a conference lookup.
 */
package com.selterex.domain.model.team

import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.app.isBaseball
import com.selterex.domain.model.app.isBasketball
import com.selterex.domain.model.app.isCollege
import com.selterex.domain.model.app.isFootball
import com.selterex.domain.model.app.isHockey
import com.selterex.domain.model.app.isNFL
import com.selterex.domain.model.app.isWCBB
import com.selterex.domain.model.app.isWNBA
import com.selterex.domain.model.app.lastRecordGames
import com.selterex.domain.model.league.CollegeDivision
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import repository.ConferenceSource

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
     * Only the id is compared, so two Teams with the same id but different names or colours are
     * equal; subclass instances never equal a Team.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other?.javaClass != javaClass -> false
        else -> id == (other as Team).id
    }

    /**
     * Hashes the id as text to stay consistent with equals, e.g. id 7 hashes "7" to 55.
     */
    override fun hashCode() = id.toString().hashCode()

    /**
     * Only the value 1 counts; 0, 2 or any other value gives false.
     */
    fun isTemporary() = temporary == 1
}

val Team.lastRecordGames: Int
  get() = appLeague.lastRecordGames

fun Team.isBaseball(): Boolean {
  return appLeague.isBaseball
}

fun Team.isBasketball(): Boolean {
  return appLeague.isBasketball
}

/**
 * The nullable receiver lets callers pass a missing team, which gives false.
 */
fun Team?.isCollege(): Boolean {
  return this?.appLeague?.isCollege == true
}

/**
 * Returns false without a lookup when conferenceId is null, and false when the conference is not
 * found.
 */
suspend fun Team.isDiv1OrFBS(conferenceRepository: ConferenceSource): Boolean {
  return conferenceRepository
    .findConference(conferenceId ?: return false)
    ?.let { it.collegeDivision == CollegeDivision.FBS || it.collegeDivision == CollegeDivision.D1 }
    ?: false
}

fun Team.isFootball(): Boolean {
  return appLeague.isFootball
}

fun Team.isHockey(): Boolean {
  return appLeague.isHockey
}

fun Team.isNFL(): Boolean {
  return appLeague.isNFL
}

fun Team.isWCBB(): Boolean {
  return appLeague.isWCBB
}

fun Team.isWNBA(): Boolean {
  return appLeague.isWNBA
}

fun Team.sameConference(other: Team): Boolean {
  // Ids must match and be positive, so 3 and 3 give true while null and null or 0 and 0 give
  // false.
  return conferenceId == other.conferenceId && (conferenceId ?: 0) > 0
}

fun Team.sameDivision(other: Team): Boolean {
  // Same rule as conferences: equal, positive division ids only.
  return divisionId == other.divisionId && (divisionId ?: 0) > 0
}
