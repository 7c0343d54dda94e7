package app.nav

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration

/**
 * Remembers, per key, when something was last done; a key is expired until [reset] marks it and
 * again once [duration] has passed since then. Time is the device's elapsed realtime.
 */
class ExpiryTimer(val duration: Duration) {
    private val marks = ConcurrentHashMap<String, Long>()

    fun isExpired(key: String): Boolean {
        val mark = marks[key] ?: return true
        return SystemClock.elapsedRealtime() - mark >= duration.inWholeMilliseconds
    }

    fun reset(key: String) {
        marks[key] = SystemClock.elapsedRealtime()
    }

    /** Forgets [key]'s mark, so it is expired again at once. */
    fun clear(key: String) {
        marks.remove(key)
    }
}
