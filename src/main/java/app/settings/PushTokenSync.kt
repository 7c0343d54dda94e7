/*
 * Decides whether the stored push token is stale and, if so, asks the token repository to refresh
 * it. The alert check runs first on the alert configuration's dispatcher, and a true result ends
 * the sync before any token is read.
 */
package app.settings

import app.local.EventStore as SettingsStore
import app.settings2.PushTokenStore
import com.selterex.domain.util.DateFormatter
import instants.plus as plusDuration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PushTokenSync(private val context: SettingsStore) {
    suspend fun sync() {
        val appContext = context
        val alertConfig = appContext.alertConfiguration
        if (withContext(alertConfig.dispatcher) { CheckAlertsEmptyTask(alertConfig).check() }) return
        val tokenRepo = appContext.pushTokenRepository
        val tokenDbVal = tokenRepo.getCurrentToken()?.value
        // Suspends until the retrieval-time flow emits once and takes that first value; a null
        // value counts as an unknown time.
        val retrievalTime = tokenRepo.tokenSource.retrievedFlow.first()
        // Refreshes when the token is null or blank, the retrieval time is unknown, or that time
        // plus 28 days has passed.
        val needsRefresh = tokenDbVal == null || tokenDbVal.isBlank() || retrievalTime == null ||
            DateFormatter.hasStarted(retrievalTime.plusDuration(28.toDuration(DurationUnit.DAYS)))
        if (!needsRefresh) return
        appContext.pushTokenRepository.refreshToken()
    }
}
