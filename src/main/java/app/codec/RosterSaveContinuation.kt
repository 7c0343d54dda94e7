/*
 * Saves a team's roster by encoding it with the repository's parser on the IO dispatcher, then
 * committing the encoded value under the team id; null encoding commits nothing.
 */
package app.codec

import com.selterex.domain.response.RosterResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RosterSaveContinuation(
    val repository: RosterRepository,
    val teamId: String
): suspend (RosterResponse) -> Unit {
    override suspend fun invoke(roster: RosterResponse) {
        withContext(Dispatchers.IO) {
            RosterEncoder(
                repository.parser,
                roster
            )()
        }
            ?.let { encoded ->
                repository.store.commit(
                    teamId,
                    encoded
                )
            }
    }
}
