/*
 * Checks how SessionTracker and LogIdRepository keep their values in one PreferencesStore under
 * Robolectric. The first test moves the stored last-active time by hand to either side of a
 * thirty-minute limit and runs SessionIdProvider to see whether the session id survives. The
 * second test checks that the debug id and the bucket number are drawn once and then read back.
 * Each test's steps build on the ones before them, so their order inside a test matters.
 */
package app.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.settings2.PreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTrackerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    // switches 9, 10 and 8 of app/di/ServiceProvider
    private val logDataSource = PreferencesStore(context)
    private val tracker = SessionTracker(logDataSource, Dispatchers.IO)
    private val logIds = LogIdRepository(logDataSource)

    @Test
    fun sessionIsKeptWithinThirtyMinutesAndRenewedAfter() = runBlocking {
        val id = tracker.getSessionId()
        assertEquals(id, tracker.getSessionId())

        // back within the timeout: same session, and the paused time is cleared
        SaveSessionTimestamp(tracker).run()
        SessionIdProvider(tracker).run()
        assertEquals(id, tracker.getSessionId())
        assertNull(logDataSource.getLastActiveTimestamp())

        // paused 29 minutes ago: kept
        logDataSource.updateLastActiveTimestamp(System.currentTimeMillis() - 29 * 60_000L)
        SessionIdProvider(tracker).run()
        assertEquals(id, tracker.getSessionId())

        // paused 31 minutes ago: a new session
        logDataSource.updateLastActiveTimestamp(System.currentTimeMillis() - 31 * 60_000L)
        SessionIdProvider(tracker).run()
        // Thirty-one minutes is past the limit, so SessionIdProvider draws a new id. The test only
        // checks that it differs from the old one.
        assertNotEquals(id, tracker.getSessionId())
    }

    @Test
    fun debugIdAndAbBucketAreDrawnOnceAndKept() = runBlocking {
        val debugId = logIds.createId()
        // The debug id is twelve lowercase hex characters. The second createId returns the stored
        // id instead of drawing again.
        assertTrue(debugId.matches(Regex("[0-9a-f]{12}")))
        assertEquals(debugId, logIds.createId())

        // nextRandomCount draws a bucket in 0..9999. refreshCount reloads the stored value into
        // count, which must equal the drawn bucket.
        val bucket = logIds.nextRandomCount()
        assertTrue(bucket in 0..9999)
        logIds.refreshCount()
        assertEquals(bucket, logIds.count)
    }
}
