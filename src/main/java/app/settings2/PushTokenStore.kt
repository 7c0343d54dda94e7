package app.settings2

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.selterex.domain.model.push.PushToken
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map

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
    private val tokenKey = stringPreferencesKey("token")
    /**
     * Stores epoch milliseconds; retrievedFlow turns them back into an Instant.
     */
    private val retrievedFlagKey = longPreferencesKey("token-retrieved")
    /**
     * Emits null while no token is stored, also after a corrupt file resets to empty.
     */
    val tokenFlow = context.dataStore.data.map { preferences ->
        preferences[tokenKey]?.let { PushToken(it) }
    }
    /**
     * Example: a stored 1500 emits the Instant 1.5 seconds after the epoch.
     */
    val retrievedFlow = context.dataStore.data.map { preferences ->
        preferences[retrievedFlagKey]?.let { Instant.ofEpochMilli(it) }
    }
}
