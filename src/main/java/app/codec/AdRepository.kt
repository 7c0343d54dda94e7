/*
 * Holds the published ad configuration in a state flow that starts from a default AdConfiguration,
 * with the GameStore and LocalStore that AdConfigLoader2 uses to encode a configuration and commit
 * it under adPlacement.
 */
package app.codec

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.database.GameStore
import com.selterex.domain.model.ads.AdConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.storage.LocalStore

class AdRepository(
    val adApi: GameStore,
    val adStore: LocalStore
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val adPlacement = "ac"

    val adConfigFlow = MutableStateFlow(AdConfiguration())
    val adConfig = adConfigFlow.asStateFlow()

    /** The stored ad configuration is read for [owner]'s run. */
    fun observe(owner: LifecycleOwner) {
        // The load is launched in the owner's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed.
        owner.lifecycleScope.launch { AdConfigLoader(this@AdRepository).load() }
    }
}
