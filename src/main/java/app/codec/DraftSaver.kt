/*
 * Encodes a draft on the IO dispatcher with the owner's cache, then commits the result to the
 * owner's repo under leagueId.
 */
package app.codec

import com.selterex.domain.response.DraftResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DraftSaver(private val owner: SyncContext, private val leagueId: String) {

    suspend operator fun invoke(draft: DraftResponse) {
        val repo = owner.repo
        val encoded = withContext(Dispatchers.IO) { EncodeDraftResponseJob(owner.cache, draft)() as String? }
        repo.commit(leagueId, encoded)
    }
}
