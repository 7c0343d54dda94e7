package app.ads2

import app.logging.Log2
import com.selterex.domain.model.ads.AdSlot

/**
 * Picks ads from a waterfall built from a list of codes.
 *
 * Each code becomes one item of the waterfall. A code may list several ad slots separated by ",",
 * each with an optional percentage after ":" (100 when missing), e.g. "slotA:40,slotB:60".
 * Only items with at least one valid ad slot are kept. When no code gives a valid item, a default
 * list of ad slots for the placement is used.
 *
 * [nextAdSlot] goes through the items in order and returns an ad slot of the first item that still
 * has unused ad slots:
 *
 * * a random number from 0 to 99 is drawn when there is more than one unused ad slot
 * * the percentages of the unused ad slots are summed up in order, the first ad slot whose running
 *   total is larger than the random number wins
 * * otherwise (or when there is only one unused ad slot) the first unused ad slot is taken
 */
class Waterfall(
    codes: List<String>,
    placement: AdPlacement,
    adSlots: Int?,
) {
    /**
     * A null adSlots caps both the codes and the default lists at 999 items.
     */
    private val limit = adSlots ?: 999

    internal val items = codes
        .take(n = limit)
        .mapNotNull { code ->
            if (code.contains(",")) {
                code.split(",")
                    .mapNotNull { item ->
                        item.split(":")
                            .run {
                                // For "slotA:40,slotB" the percentages are 40 and 100; a part
                                // after ":" that isn't an integer also gives 100.
                                val percentage = getOrNull(index = 1)
                                    ?.toIntOrNull()

                                when {
                                    percentage != null -> {
                                        AdSlot.fromCode(code = get(index = 0))
                                            ?.let { AdSlotPercentage(adSlot = it, percentage = percentage) }
                                    }
                                    else -> AdSlot.fromCode(code = get(index = 0))
                                        ?.let { AdSlotPercentage(adSlot = it) }
                                }
                            }
                    }
                    .takeIf {
                        it.isNotEmpty()
                    }
                    ?.let {
                        Item(adSlotPercentages = it)
                    }
            }
            else {
                // A code without "," names one ad slot; a percentage after ":" is ignored.
                AdSlot.fromCode(code = code.substringBefore(":"))
                    ?.let { Item(adSlotPercentages = listOf(element = AdSlotPercentage(adSlot = it))) }
            }
        }
        .ifEmpty {
            // Also reached when adSlots is 0; the defaults are then cut to 0 too, and nextAdSlot
            // always returns null.
            buildDefault(placement = placement)
        }

    /**
     * Keyed on AdPlacement's declaration order; reordering its entries changes which default list
     * a placement gets.
     */
    private fun buildDefault(placement: AdPlacement) = when (placement.ordinal) {
        0 ->
            AdLoader2.defaultGameSlots
                .take(n = limit)
                .map { item ->
                    Item(adSlotPercentages = listOf(element = AdSlotPercentage(adSlot = item)))
                }

        1 ->
            AdLoader2.defaultHeaderSlots
                .take(n = limit)
                .map { item ->
                    Item(adSlotPercentages = listOf(element = AdSlotPercentage(adSlot = item)))
                }

        2 ->
            AdLoader2.defaultNewsSlots
                .take(n = limit)
                .map { item ->
                    Item(adSlotPercentages = listOf(element = AdSlotPercentage(adSlot = item)))
                }

        3 ->
            AdLoader2.defaultNearSlots
                .take(n = limit)
                .map { item ->
                    Item(adSlotPercentages = listOf(element = AdSlotPercentage(adSlot = item)))
                }

        else -> throw NoWhenBranchMatchedException()
    }.run {
        arrayListOf(elements = toTypedArray())
    }

    fun nextAdSlot(): AdSlot? {
        Log2.debug(Log2.logger(this), items.toString())

        items.forEach { item ->
            val usedElements = item.usedElements
            val adSlotPercentages = item.adSlotPercentages

            val elements = when {
                usedElements.isEmpty() -> adSlotPercentages.toList()
                else -> adSlotPercentages.filter { it !in usedElements }
            }

            if (elements.isNotEmpty()) {
                if (elements.size > 1) {
                    // Example: unused percentages 40 and 60 with a roll of 50 give running totals
                    // 40 and 100, so the second wins. With 30 and 20 and a roll of 70 no total
                    // exceeds it, and the first unused slot is taken below.
                    val random = (0..99).random()
                    var total = 0

                    val percentage = elements
                        .firstOrNull { item ->
                            total += item.percentage
                            total > random
                        }

                    if (percentage != null) {
                        // Matching is by equality, so equal duplicate entries in one item are all
                        // excluded at once.
                        usedElements += percentage
                        return percentage.adSlot
                    }
                }

                usedElements += elements.first()
                return elements.first().adSlot
            }
        }

        // Stays null once every item is used up, until resetUsed is called.
        return null
    }

    fun resetUsed() {
        items.forEach { item ->
            item.usedElements.clear()
        }
    }

    override fun toString() = "Waterfall(items=$items)"
}
