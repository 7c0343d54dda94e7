/*
 * A snapshot of one placement's ad display, replaced through copy on each change.
 */
package app.ads2

data class AdState(
    val uniqueAdSlot: UniqueAdSlot?,
    val adPlacement: AdPlacement,
    val label: String,
    val adMinHeight: Int,
    val waterfallExhausted: Boolean,
    val includeAdMobWithNimbus: Boolean,
)
