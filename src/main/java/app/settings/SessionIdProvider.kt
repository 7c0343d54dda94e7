package app.settings

class SessionIdProvider(private val tracker: SessionTracker) {

    // Starts a new session when none is stored or the last activity is older than the timeout.
    internal suspend fun run() {

        val source = tracker.logDataSource

        val existingSessionId = source.getSessionId()

        if (existingSessionId == null) {

            tracker.createSessionId()

            return
        }

        val lastActiveTimestamp = source.getLastActiveTimestamp()

        // With no stored timestamp, the existing session is kept.
        if (lastActiveTimestamp != null) {

            val currentTime = System.currentTimeMillis()

            // Example: last active at 1,000,000 ms with a 30-minute timeout gives an end of
            // 2,800,000. Only a later time starts a new session.
            val sessionEndTime = lastActiveTimestamp + tracker.sessionTimeout.inWholeMilliseconds

            if (currentTime > sessionEndTime) {

                tracker.createSessionId()

                return
            }
        }

        // A kept session has its last-active timestamp cleared.
        source.updateLastActiveTimestamp(null)
    }
}
