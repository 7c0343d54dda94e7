package app.settings2

import com.selterex.domain.model.push.PushToken
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/** The push token and when it was retrieved, kept in the "push" DataStore ([PushTokenStore]). */
interface PushTokenDataSource {
    val tokenFlow: Flow<PushToken?>

    val retrievedFlow: Flow<Instant?>

    suspend fun setPushToken(token: String, timestamp: Long)

    suspend fun clearPushToken()
}
