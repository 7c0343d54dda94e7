package repository

import com.selterex.domain.model.league.Conference

/**
 * Looks up the conferences of the leagues the app shows.
 */
interface ConferenceSource {
    suspend fun findConference(id: Int): Conference?
}
