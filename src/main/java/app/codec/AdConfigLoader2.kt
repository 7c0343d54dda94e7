package app.codec

import app.logging.Log2
import com.selterex.domain.model.ads.AdConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [adConfig]: configuration to publish. When null nothing is done.
 */
class AdConfigLoader2(
    private val adConfig: AdConfiguration?,
    private val adRepository: AdRepository
) {
    /**
     * Publishes the provided configuration, then reads the stored configuration
     * and, if there is one, parses it on the IO dispatcher. Logs the provided
     * configuration at the end.
     */
    suspend fun load(scope: CoroutineScope) {
        adConfig?.let { cfg ->
            adRepository.adConfigFlow.value = cfg
            val config = withContext(Dispatchers.IO) { adRepository.adStore.encode(cfg) }
            // A configuration that fails to encode is not stored; it is still published and logged.
            if (config != null) {
                adRepository.adApi.commit(adRepository.adPlacement, config)
            }
            Log2.log(Log2.tag(scope), "adConfiguration: $cfg", false)
        }
    }
}
