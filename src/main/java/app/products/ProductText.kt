package app.products

import com.android.billingclient.api.ProductDetails

private val ProductDetails.firstPhase: ProductDetails.PricingPhase?
    get() = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()

/** The subscription's price as the store formats it. */
fun ProductDetails.priceText(): String = firstPhase?.formattedPrice ?: ""

/** The billing period (ISO 8601, "P1Y", "P1M", "P1W") in words. */
fun ProductDetails.periodText(): String = when (firstPhase?.billingPeriod) {
    "P1M" -> "per month"
    "P1W" -> "per week"
    else -> "per year"
}
