/*
 * Retries a request with growing pauses, returning the first successful body, or null when the
 * scope is inactive, a code is not retryable, or attempts run out.
 */
package app.api

import app.logging.log
import app.logging.logWithTag
import app.network.isRetryableCode
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import retrofit2.HttpException
import retrofit2.Response

suspend fun <T> CoroutineScope.NetworkRetryCall(
    networkRetry: Int,
    requestMethod: suspend () -> Response<T>
): T? {
    // One try plus networkRetry retries, capped at 5: 2 gives 3 attempts, 10 gives 5, negatives
    // give none.
    val retryTimes = if (networkRetry + 1 > 5) 5 else networkRetry + 1
    val sleepTimeBetweenRetries = 1000L // start with a second
    for (attemptNumber in 0 until retryTimes) {

        if (attemptNumber > 0)
            // Linear backoff: 1 s before attempt 1, 2 s before attempt 2.
            delay(sleepTimeBetweenRetries * attemptNumber)

        if (!isActive)
            return null

        try {
            val response = requestMethod.invoke()

            // A failed but retryable code falls through to the next attempt; success returns the
            // body, which may be null.
            if (!response.raw().isSuccessful) {
                if (!isRetryableCode(response.raw().code)) {
                    log(Level.WARNING, "networkRetry call failed, not retrying code: ${response.raw().code}")
                    return null
                }
            } else
                return response.body()

        } catch (e: Throwable) {
            logWithTag(Level.SEVERE, "networkRetry call failed, attempt: $attemptNumber", e, "NetworkRetry")

            // Other exceptions, and retryable HTTP codes, continue to the next attempt.
            if (e is HttpException && !isRetryableCode(e.code())) {
                return null
            }
        }
    }

    return null
}
