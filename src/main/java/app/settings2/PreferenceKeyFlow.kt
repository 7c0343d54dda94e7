package app.settings2

import androidx.datastore.preferences.core.Preferences
import app.settings2.PreferencesStore as SportsModifiers
import kotlinx.coroutines.flow.FlowCollector

/** Passes on the value stored under one of [keyProvider]'s keys, chosen by [index]. */
class PreferenceKeyFlow(
    private val source: FlowCollector<Any?>,
    private val keyProvider: SportsModifiers,
    private val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any index other than 0, 1 or 2 selects the session-paused key; each value must be
        // Preferences or the cast throws.
        when (index) {
            0 -> source.emit((value as Preferences)[keyProvider.abIdKey])
            1 -> source.emit((value as Preferences)[keyProvider.debugIdKey])
            2 -> source.emit((value as Preferences)[keyProvider.sessionIdKey])
            else -> source.emit((value as Preferences)[keyProvider.sessionPausedKey])
        }
    }

    /** The state machines ResumeKeyFlow*State and ResumeZeroState re-enter here. */
    suspend fun step(value: Any?): Any? {
        emit(value)
        return Unit
    }
}
