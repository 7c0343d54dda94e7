package util

import android.os.SystemClock
import kotlin.time.Duration

/** Counts as running for [window] after [start], until [stop]. Time is the device's elapsed realtime. */
class Throttler(private val window: Duration) {
    @Volatile
    private var startedAt: Long? = null

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        startedAt = null
    }

    fun isNotEmptyText(): Boolean =
        startedAt?.let { SystemClock.elapsedRealtime() - it < window.inWholeMilliseconds } == true
}
