package app.codec

import app.api.ApiProvider
import app.logging.logDebug
import app.logging.tagOf
import app.settings2.ModeBranchingFlow
import com.selterex.domain.model.push.PushToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import messaging.AnalyticsEventTracker

class PushTokenRepository(
    private val tokenSource: ApiProvider,
    private val tokenStore: AnalyticsEventTracker,
) {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val tokenDao: ModeBranchingFlow = tokenSource.tokenFlow

    /**
     * Refreshes the push token on [dispatcher].
     */
    suspend fun refreshToken() {
        // The token fetch always runs on the IO dispatcher, whatever context the caller uses.
        withContext(dispatcher) {
            getPushToken(this@PushTokenRepository)
        }
    }

    /**
     * Returns the current token value, or `null`.
     */
    suspend fun getCurrentToken(): String? = tokenDao.first()?.value

    /**
     * Persists the given [token] with the current time.
     */
    suspend fun saveToken(token: String) {
        // The save time is stored together with the token.
        val timeStamp = System.currentTimeMillis()
        tokenSource.setPushToken(token, timeStamp)

        logDebug(tagOf(this), "Saved push Token: ${PushToken(token)}", false)
    }
}
