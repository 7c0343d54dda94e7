/*
 * Holds two ids, a version defaulting to 1 and AdPriceEvent entries; AnalyticsRequestSerializer
 * encodes and decodes it.
 */
package app.analytics2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = AnalyticsRequestSerializer::class)
data class AnalyticsRequest(
    val debugId: String,
    val sessionId: String,
    val version: Int = 1,
    val adPriceEvents: List<AdPriceEvent>
) {
    companion object {
        // Serializer of the "p" element, built on first use.
        internal val adPriceEventsSerializer: Lazy<KSerializer<List<AdPriceEvent>>> =
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(AdPriceEvent.serializer()) }
    }
}
