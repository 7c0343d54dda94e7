package app.scores.ui

import com.selterex.domain.model.ads.AdSlot
import java.util.Locale

/** "showLogos" becomes "show_logos"; analytics keys are sent this way. */
fun String.toSnakeCase(): String =
    replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase(Locale.ROOT)

/** The ad slot's network and type, as the ad events report them. */
fun MutableMap<String, in String>.addAdTrackingParams(slot: AdSlot) {
    put("ad_network", slot.network.name.lowercase(Locale.ROOT))
    put("ad_type", slot.type.name.lowercase(Locale.ROOT))
}
