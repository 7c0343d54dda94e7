package app.ads2

import com.selterex.domain.model.ads.AdInlinePosition

/** Where inline ads go in a feed: after item [first], then every [interval] items. */
data class InlineAdRange(val first: Int, val interval: Int)

/** The server's inline positions, with the defaults (after 2, then every 6) for what it leaves out. */
fun AdInlinePosition.toInlineAdRange(): InlineAdRange = InlineAdRange(initial ?: 2, (repeat ?: 6).coerceAtLeast(1))
