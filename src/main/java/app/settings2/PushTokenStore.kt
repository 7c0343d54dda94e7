/*
 * Keeps one push token and the time it was retrieved in a preferences DataStore file named "push",
 * exposing both as flows and writing them on the injected dispatcher. A corrupt file is replaced
 * by empty preferences, so both flows then emit null.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.selterex.domain.model.push.PushToken
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** Implementation of [PushTokenDataSource]. */
internal class PushTokenStore(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PushTokenDataSource {
    /** Data store for push tokens. */
    private val Context.dataStore by preferencesDataStore(
        name = "push",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    )
    @JvmField
    val tokenKey = stringPreferencesKey("token")
    @JvmField
    val retrievedFlagKey = longPreferencesKey("token-retrieved")
    /**
     * Emits null while no token is stored, and emits again on each change to the file.
     */
    override val tokenFlow = context.dataStore.data.map { preferences ->
        preferences[tokenKey]?.let { PushToken(it) }
    }
    /**
     * The time is kept as epoch milliseconds and turned back into an Instant here, so a stored
     * 1000 becomes one second after the epoch.
     */
    override val retrievedFlow = context.dataStore.data.map { preferences ->
        preferences[retrievedFlagKey]?.let { Instant.ofEpochMilli(it) }
    }

    /** Stores the token with the time it was retrieved, in one edit. */
    override suspend fun setPushToken(token: String, timestamp: Long) {
        withContext(dispatcher) { context.dataStore.editWith(KeyTimestampSaver(this@PushTokenStore, token, timestamp, null)) }
    }

    override suspend fun clearPushToken() {
        withContext(dispatcher) {
            // Both keys are removed in one edit, so the flows never observe a token without its
            // time, or a time without its token.
            context.dataStore.edit {
                it.remove(tokenKey)
                it.remove(retrievedFlagKey)
            }
        }
    }
}
