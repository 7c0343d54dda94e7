package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.selterex.domain.model.config.SessionId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The "log" DataStore: the install's A/B bucket and debug id, and the analytics session with the
 * time it was paused. Reads go through FlowBridge, writes through the Java edit blocks.
 */
class PreferencesStore(
    val context: Context,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "log",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    )

    @JvmField
    val abIdKey = intPreferencesKey("abId")
    @JvmField
    val debugIdKey = stringPreferencesKey("debugId")
    @JvmField
    val sessionIdKey = stringPreferencesKey("sessionId")
    @JvmField
    val sessionPausedKey = longPreferencesKey("sessionPaused")

    private suspend fun read(index: Int): Any? = (FlowBridge(context.dataStore.data, this, index) as Flow<*>).first()

    /** The A/B bucket, 0..9999, or null before one is drawn. */
    suspend fun loadOddsData(): Int? = read(0) as Int?

    suspend fun loadLinesForKind(abId: Int) {
        context.dataStore.editWith(SaveIntSetting(this, abId, null))
    }

    /** The debug id, or null before one is made. */
    suspend fun loadAllLines(): String? = read(1) as String?

    suspend fun loadLinesForKey(debugId: String) {
        context.dataStore.editWith(SaveStringSetting(this, debugId, null))
    }

    suspend fun getSessionId(): SessionId? = (read(2) as String?)?.let { SessionId(it) }

    /** Stores a new session id and clears the paused time. */
    suspend fun setSessionId(id: SessionId) {
        context.dataStore.editWith(ClearStringSetting(this, id.value, null))
    }

    /** When the app last went to the background, epoch ms. */
    suspend fun getLastActiveTimestamp(): Long? = read(3) as Long?

    suspend fun updateLastActiveTimestamp(timestamp: Long?) {
        context.dataStore.editWith(SaveLongSetting(this, timestamp, null))
    }
}
