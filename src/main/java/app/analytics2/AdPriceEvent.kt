/*
 * A serializable price record with a currency, two string tags and a nullable screen written by
 * AdScreenSerializer.
 */
package app.analytics2

import com.selterex.domain.model.ads.AdScreen
import kotlinx.serialization.Serializable

@Serializable
data class AdPriceEvent(
    val price: Float,
    val currency: String,
    val reportTag: String,
    val adCode: String,
    @Serializable(with = AdScreenSerializer::class)
    val screen: AdScreen?,
)
