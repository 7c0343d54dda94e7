/*
 * Fetches the current push token and saves it through the repository when it is not null.
 */
package app.codec

import com.selterex.domain.model.push.PushToken
import kotlinx.coroutines.CoroutineScope
import app.logging.Log2

suspend fun CoroutineScope.registerPushToken(repo: PushTokenRepository) {
    runCatching {
        repo.tokenStore.fetchPushToken()
    }.onFailure { ex ->
        Log2.log(2, null, ex, Log2.logger(this))
    }.onSuccess { token ->
        token?.also {
            // saveToken runs outside runCatching, so its exceptions reach the caller instead of
            // being logged.
            repo.saveToken(it)
        }
    }
}
