package app.revenue

import app.ads2.Price

/** Turns (cents, currency) into a [Price] event for [onResult]. */
class RevenueForwarder(
    private val onResult: Function1<Nothing, Any?>,
    private val kind: Int,
) : (Any?, Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(amount: Any?, currency: Any?): Any {
        (onResult as (Any) -> Any?).invoke(Price((amount as Number).toFloat(), currency as String))
        return Unit
    }
}
