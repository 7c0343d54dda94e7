package com.selterex.domain.model.team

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
import repository.ConferenceSource

/**
 * The count comes from the team's league, so all teams in a league share it.
 */
val Team.lastRecordGames: Int
  get() = appLeague.lastRecordGames

fun Team.isBaseball(): Boolean {
  return appLeague.isBaseball()
}

fun Team.isBasketball(): Boolean {
  return appLeague.isBasketball()
}

/**
 * A null team, or one without a league, counts as not college.
 */
fun Team?.isCollege(): Boolean {
  return this?.appLeague?.isCollege() == true
}

/**
 * False when the team has no conference id or the conference isn't found.
 */
suspend fun Team.isDiv1OrFBS(conferenceRepository: ConferenceSource): Boolean {
  return conferenceRepository
    .findConference(conferenceId ?: return false)
    ?.let { it.collegeDivision == CollegeDivision.FBS || it.collegeDivision == CollegeDivision.D1 }
    ?: false
}

fun Team.isFootball(): Boolean {
  return appLeague.isFootball()
}

fun Team.isHockey(): Boolean {
  return appLeague.isHockey()
}

fun Team.isNFL(): Boolean {
  return appLeague.isNFL()
}

fun Team.isWCBB(): Boolean {
  return appLeague.isWCBB()
}

fun Team.isWNBA(): Boolean {
  return appLeague.isWNBA()
}

fun Team.sameConference(other: Team): Boolean {
  // Null or non-positive ids never match, so two teams that both lack a conference aren't treated
  // as conference mates.
  return conferenceId == other.conferenceId && (conferenceId ?: 0) > 0
}

fun Team.sameDivision(other: Team): Boolean {
  // As with conferences, a missing or zero division id never counts as a match.
  return divisionId == other.divisionId && (divisionId ?: 0) > 0
}
