/*
 * Turns the server's ad configuration into the four placement waterfalls, picks the one a slot
 * uses, and reads inline ad positions; the Waterfalls that buildWaterfalls returns is what
 * selectWaterfall chooses from.
 */
package app.ads

import app.ads2.AdLoader2
import app.ads2.AdPlacement
import app.ads2.InlineRange
import app.ads2.Waterfall
import com.selterex.domain.model.ads.AdConfiguration
import com.selterex.domain.model.ads.AdInlinePosition
import com.selterex.domain.model.ads.Waterfalls

/**
 * Null unless the server gives both the initial item and the repeat interval.
 */
fun AdInlinePosition.toInlineRange(): InlineRange? = initial?.let { initial ->
    repeat?.let { repeat -> InlineRange(initial, repeat) }
}

fun Waterfalls.selectWaterfall(placement: AdPlacement, position: Int?): Waterfall = when (placement) {
    AdPlacement.SCHEDULE -> Waterfall(this.schedule, placement, position)
    AdPlacement.NEWS -> Waterfall(this.news, placement, position)
    AdPlacement.BANNER -> Waterfall(this.banner, placement, position)
    AdPlacement.INTERSTITIAL -> Waterfall(this.interstitial, placement, position)
}

/**
 * With no waterfall map at all, the app's defaults are used; a map that lacks one of the keys
 * gives that placement an empty list instead.
 */
fun AdConfiguration.buildWaterfalls(adConfig: AdLoader2): Waterfalls = waterfalls?.let {
    Waterfalls(
        it["n"] ?: emptyList(),
        it["g"] ?: emptyList(),
        it["b"] ?: emptyList(),
        it["i"] ?: emptyList()
    )
} ?: AdLoader2.defaultWaterfalls
