package app.codec

/**
 * Fetches the roster for [teamSeason] from the API, retrying up to two times.
 */
class RosterFetchContinuation(
    private val repository: RosterRepository,
    private val teamSeason: Int
) {

    suspend fun invoke(): Any? {
        // The untyped result becomes rosterFlow's fetch step.
        val api = repository.api
        return api.withRetry(2) {
            api.api.getRoster(teamSeason)
        }
    }

}
