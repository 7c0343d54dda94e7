package app.codec

/**
 * Fetches the week's page through the retry wrapper. It returns null when no page is produced.
 */
private suspend fun GameDetailsRepository.loadRow(weekNumber: Int): FantasyPageResponse? =
    preferences.callWithRetry(2) { preferences.fetchPage(weekNumber) }
