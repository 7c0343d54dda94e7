/*
 * Keeps the set of tips already shown and the time of the last one, stored as an encoded string
 * under "tip-state" in GameStore. loadTipState returns a cached copy once one exists; otherwise it
 * decodes the stored string, or creates and saves an empty state. markTipSeen adds a tip and saves
 * the result. Each save writes storage, then publishes to tipStateFlow and refreshes the cache.
 */
package app.settings

import android.content.Context
import app.database.GameStore
import app.storage.LocalStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import java.time.Instant

class TipStateManager(
    val context: Context,
    val dataStore: LocalStore,
    val remoteConfig: GameStore,
    val settings: SettingsStore
) {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    private val mutableSavedState: MutableStateFlow<TipState?> = MutableStateFlow(null)
    val tipStateFlow = mutableSavedState.asStateFlow()

    /** The tip popup on screen: checkShowTipJob publishes it, dismissTipJob hides it. */
    val mutableTipState = MutableStateFlow<app.tips.TipState?>(null)
    val tips = mutableTipState.asStateFlow()

    val refreshInterval: Duration = 3.minutes
    var tipState: TipState? = null


    /**
     * After the first call fills tipState, later calls never read storage again.
     */
    suspend fun loadTipState(): TipState {
        tipState?.let {
            return it
        }

        val json = remoteConfig.queryAll("tip-state")
        val loadedState: TipState? = json?.let {
            withContext(Dispatchers.IO) { dataStore.decode<TipState>(it) }
        }
        // When nothing is stored, a fresh empty state stamped with the current time is saved, so
        // the next decode finds it.
        val newState = loadedState ?: TipState(emptySet(), Instant.now()).also {
            saveTipState(it)
        }
        tipState = newState
        return newState
    }

    suspend fun markTipSeen(tip: TeamEvent) {
        val state = loadTipState()
        // The actions are copied into a new set, leaving the previous state's set unchanged. A tip
        // already present keeps the set the same, but lastTipShown is still moved to now.
        val newState = TipState(
            actions = state.actions.toMutableSet().apply { add(tip) },
            lastTipShown = Instant.now()
        )
        saveTipState(newState)
    }

    private suspend fun saveTipState(state: TipState) = withContext(dispatcher) {
        remoteConfig.commit("tip-state", dataStore.encode(state))
        // The flow and the cache are updated only after commit returns.
        mutableSavedState.value = state
        tipState = state
    }

    suspend fun isTipUnseen(tip: TeamEvent) = NotShownCheck(this, tip).check()
}
