/*
 * Emits a cached value from memory or the database, then, if that copy is stale or absent,
 * refreshes it under the registry's session mutex. Inside the lock it does one of three things:
 * fetches, parses, emits and persists the remote value; emits a failure; or rereads the database.
 * Calls that share one registry refresh one at a time.
 */
package app.codec

import com.selterex.data.exception.SelteRexApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <RemoteType : Any, LocalType : Any> fetchWithCache(
    cachedData: LocalType?,
    isCacheStale: () -> Boolean,
    jobRegistry: CodecProvider,
    loadFromCache: suspend () -> LocalType?,
    persistToCache: (LocalType) -> Unit,
    fetchRemote: suspend () -> RemoteType?,
    parseRemote: (RemoteType) -> LocalType?,
    persistToDb: suspend (LocalType) -> Unit,
): Flow<Result<LocalType>> = flow {
    var emittedCached = false

    if (cachedData != null) {
        emit(Result.success(cachedData))
        emittedCached = true
    } else {
        val fromDb = loadFromCache()
        if (fromDb != null) {
            persistToCache(fromDb)
            emit(Result.success(fromDb))
            emittedCached = true
        }
    }

    // When nothing was emitted, the flow goes on even if the cache is fresh, and ends in a
    // database reread.
    if (emittedCached && !isCacheStale()) return@flow

    val mutex = jobRegistry.session

    suspend fun tryLoadCache() {
        val cached = loadFromCache()
        if (cached != null) {
            emit(Result.success(cached))
            return
        }

        if (cachedData != null) emit(Result.success(cachedData))
    }

    mutex.lock()
    try {
        // Staleness is checked again under the lock. If the refresh that held the lock reset
        // staleness through persistToCache, this caller rereads instead of fetching again.
        if (isCacheStale()) {
            val networkResponse = fetchRemote()
            if (networkResponse == null) {
                emit(Result.failure(SelteRexApiException("Error response was null")))
                return@flow
            }

            val parsedData = parseRemote(networkResponse)
            if (parsedData == null) {
                emit(Result.failure(SelteRexApiException("Error parsing response")))
                return@flow
            }
            emit(Result.success(parsedData))

            persistToCache(parsedData)
            persistToDb(parsedData)
        } else {
            tryLoadCache()
        }
    } finally {
        mutex.unlock()
    }
}
