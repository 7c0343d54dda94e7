/*
 * Runs one fetch with a 500 ms limit and returns null if it times out, throws, or does not yield a
 * FetchResult.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import requests.FetchRequest

suspend fun CoroutineScope.timeoutFetch(
    fetcher: RemoteFetcher,
    request: FetchRequest,
): FetchResult? {
    return runCatching {
        withTimeout(500L) { fetcher.fetch(request) } as FetchResult
    }.getOrNull()
}
