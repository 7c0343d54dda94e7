/*
 * An ad event reporting a Float cents amount and a currency string.
 */
package app.ads2

data class Price(val cents: Float, val currency: String) : AdEvent
