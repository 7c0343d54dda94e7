/*
 * Replaces the manager's in-memory tip state first, then encodes it on the IO dispatcher and
 * commits it under "tip-state". A null encoding leaves only the in-memory change.
 */
package app.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TipStateSaveLambda(
    private val tipStateManager: TipStateManager,
    private val tipState: TipState
) {
    suspend operator fun invoke() {
        tipStateManager.tipState = tipState
        val encoded = withContext(Dispatchers.IO) {
            tipStateManager.dataStore.encode(tipState)
        }
        if (encoded != null) {
            tipStateManager.remoteConfig.commit("tip-state", encoded)
        }
    }
}
