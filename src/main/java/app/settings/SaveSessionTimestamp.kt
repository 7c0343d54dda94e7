/*
 * Stores the current wall-clock time in milliseconds as the session's last-active timestamp.
 */
package app.settings

class SaveSessionTimestamp(private val tracker: SessionTracker) {

    internal suspend fun run() {

        val currentTime = System.currentTimeMillis()

        val source = tracker.logDataSource

        source.updateLastActiveTimestamp(currentTime)
    }
}
