package ads

/**
 * The bid price, in cents, of each APS price-point key ("amznslots"). The publisher's table is
 * not part of the source; with no known entry a bid carries no price.
 */
val pricePoints: Map<String, Float> = emptyMap()
