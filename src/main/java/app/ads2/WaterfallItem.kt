/*
 * This is one waterfall entry. Because usedElements sits in the body, equals, hashCode and
 * toString leave it out.
 */
package app.ads2

data class Item(val adSlotPercentages: List<AdSlotPercentage>) {
    val usedElements = mutableSetOf<AdSlotPercentage>()
}
