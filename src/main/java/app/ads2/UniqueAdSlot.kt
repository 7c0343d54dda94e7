/*
 * Gives an ad slot an id, which defaults to a random UUID string.
 */
package app.ads2

import com.selterex.domain.model.ads.AdSlot
import java.util.UUID

data class UniqueAdSlot(val adSlot: AdSlot, val id: String = UUID.randomUUID().toString())
