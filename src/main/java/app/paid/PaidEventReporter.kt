package app.paid

import ads.AdRequestFactory
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Passes the value of a paid ad event on as (cents, currency). The SDK counts in micros of the
 * currency; one cent is 10,000 micros.
 */
class PaidEventReporter(
    private val kind: Int,
    private val forward: (Any?, Any?) -> Any,
    private val factory: AdRequestFactory,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        forward(adValue.valueMicros / 10_000f, adValue.currencyCode)
    }
}
