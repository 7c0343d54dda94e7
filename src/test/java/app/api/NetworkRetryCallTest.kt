/*
 * Exercises NetworkRetryCall under runTest, whose virtual clock makes currentTime equal the total
 * backoff delay.
 */
package app.api

import java.io.IOException
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Response

class NetworkRetryCallTest {
    private fun failed(code: Int) = Response.error<String>(code, "".toResponseBody())

    @Test
    fun retryableFailuresAreRetriedWithLinearBackoffUpToFiveAttempts() = runTest {
        var calls = 0
        // Every answer is 503, so the call returns null after five calls. The argument does not
        // cap the attempts, since 9 still stops at five.
        assertNull(NetworkRetryCall(9) { calls++; failed(503) })
        assertEquals(5, calls)
        // 1 + 2 + 3 + 4 seconds between the five attempts
        assertEquals(10_000L, currentTime)

        calls = 0
        // An IOException and a 429 are both retried, and the third call's body is returned, though
        // the argument is 2.
        val answer = NetworkRetryCall(2) {
            calls++
            if (calls == 1) throw IOException("connection reset") else if (calls == 2) failed(429) else Response.success("ok")
        }
        assertEquals("ok", answer)
        assertEquals(3, calls)
    }

    @Test
    fun aNonRetryableCodeStopsAtOnce() = runTest {
        var calls = 0
        // A 404 returns null after one call and no delay.
        assertNull(NetworkRetryCall(4) { calls++; failed(404) })
        assertEquals(1, calls)
        assertEquals(0L, currentTime)
    }
}
