package app.codec

import app.database.GameStore
import com.selterex.domain.model.ads.AdConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.storage.LocalStore

class AdRepository(
    val adApi: GameStore,
    val adStore: LocalStore
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Placement key that AdConfigLoader2 passes to adApi.queryAll.
     */
    val adPlacement = "ac"

    /**
     * Starts with a default AdConfiguration, so readers get a value before any load.
     */
    val adConfigFlow = MutableStateFlow(AdConfiguration())
    val adConfig = adConfigFlow.asStateFlow()
}
