package app.resource

import app.codec.CodecProvider
import app.codec.fetchWithCache
import kotlinx.coroutines.flow.Flow

/**
 * [fetchWithCache] under the names the standings and news repositories give its steps: a fetched
 * response goes through [onFetchSuccess] before it is cached and saved.
 */
fun <RemoteType : Any, LocalType : Any> net(
    repository: CodecProvider,
    cached: LocalType?,
    onDataLoaded: (LocalType) -> Unit,
    getFromPersistence: suspend () -> LocalType?,
    saveCallResult: suspend (LocalType) -> Unit,
    shouldFetch: () -> Boolean,
    fetchFromNetwork: suspend () -> RemoteType?,
    onFetchSuccess: (RemoteType) -> LocalType?,
): Flow<Result<LocalType>> = fetchWithCache(
    cachedData = cached,
    isCacheStale = shouldFetch,
    jobRegistry = repository,
    loadFromCache = getFromPersistence,
    persistToCache = onDataLoaded,
    fetchRemote = fetchFromNetwork,
    parseRemote = onFetchSuccess,
    persistToDb = saveCallResult,
)
