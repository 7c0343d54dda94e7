package app.league

import app.codec.LeagueRepository
import com.selterex.domain.model.league.isCBBTournament

/** True while a college basketball league's tournament is near or under way. */
fun LeagueRepository.isTournamentSeason(): Boolean = leagues.value.any { it.isCBBTournament() }
