/*
 * Keeps a session id in a preferences store, loading or creating one when the owner is created and
 * replacing it with a new random UUID on every pause, so each foreground period after a pause uses
 * a new id.
 */
package app.settings

import app.settings2.PreferencesStore as LogDataSource

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selterex.domain.model.config.SessionId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SessionTracker(
    internal val logDataSource: LogDataSource,
    private val dispatcher: CoroutineDispatcher
) : DefaultLifecycleObserver {

    internal val sessionTimeout: Duration = 30.toDuration(DurationUnit.MINUTES)

    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch(dispatcher) {
            getSessionId()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        owner.lifecycleScope.launch(dispatcher) {
            createSessionId()
        }
    }

    suspend fun getSessionId(): SessionId {
        // A stored id is reused; without one, a new id is created and saved, so the first call
        // also persists it.
        return logDataSource.getSessionId() ?: createSessionId()
    }

    suspend fun createSessionId(): SessionId {
        val id = UUID.randomUUID().toString()
        // The id is saved before it is returned, so later getSessionId calls read this same value.
        return SessionId(id).also { logDataSource.setSessionId(it) }
    }
}
