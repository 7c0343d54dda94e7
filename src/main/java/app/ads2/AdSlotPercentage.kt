/*
 * Pairs an ad slot with its weight, which defaults to 100.
 */
package app.ads2

import com.selterex.domain.model.ads.AdSlot

data class AdSlotPercentage(val adSlot: AdSlot, val percentage: Int = 100)
