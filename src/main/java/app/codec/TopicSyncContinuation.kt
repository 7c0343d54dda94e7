/*
 * Encodes a list with the owner's gateway on IO, then commits the result to the owner's store
 * under the topic.
 */
package app.codec

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopicSyncContinuation(private val owner: TeamStatsRepository, private val topic2: String) {
    suspend fun sync(users: List<Any?>) {
        val store = owner.store
        val encoded = withContext(Dispatchers.IO) {
            owner.gateway.encode(users)
        }
        store.commit(topic2, encoded)
    }
}
