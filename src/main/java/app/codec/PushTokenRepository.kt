package app.codec

import app.logging.logDebug
import app.logging.tagOf
import app.settings2.PushTokenDataSource
import com.selterex.domain.model.push.PushToken
import com.selterex.domain.model.push.PushTokenProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class PushTokenRepository(
    val tokenSource: PushTokenDataSource,
    val tokenStore: PushTokenProvider,
) {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val tokenDao: Flow<PushToken?> = tokenSource.tokenFlow

    /**
     * Refreshes the push token on [dispatcher].
     */
    suspend fun refreshToken() {
        // The token fetch always runs on the IO dispatcher, whatever context the caller uses.
        withContext(dispatcher) {
            registerPushToken(this@PushTokenRepository)
        }
    }

    /**
     * Returns the current token value, or `null`.
     */
    suspend fun getCurrentToken(): PushToken? = tokenDao.first()

    /** Forgets the stored token, so the next use fetches a new one. */
    suspend fun clearToken() = tokenSource.clearPushToken()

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
