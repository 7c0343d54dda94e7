package app.settings

import app.push.SettingsStore
import app.settings2.PushTokenStore
import com.selterex.domain.util.DateFormatter
import app.util.plusDuration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PushTokenSync(private val context: SettingsStore) {
    suspend fun sync() {
        val appContext = context
        val alertConfig = appContext.alertConfiguration
        // When this check returns true, the token is neither read nor refreshed.
        if (withContext(alertConfig.dispatcher) { CheckAlertsEmptyTask(alertConfig).check() }) return
        val tokenRepo = appContext.pushTokenRepository
        val tokenDbVal = tokenRepo.getToken()?.value
        val retrievalTime = (tokenRepo.tokenStore as PushTokenStore).retrievedFlow.first()
        // Refreshes when the token is null or blank, the retrieval time is unknown, or that time
        // plus 28 days is still in the future.
        val needsRefresh = tokenDbVal == null || tokenDbVal.isBlank() || retrievalTime == null ||
            DateFormatter.isFuture(retrievalTime.plusDuration(28.toDuration(DurationUnit.DAYS)))
        if (!needsRefresh) return
        appContext.pushTokenRepository.refreshToken()
    }
}
