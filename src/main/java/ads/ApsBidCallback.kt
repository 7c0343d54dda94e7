/*
 * Bridges an APS bid callback into a suspended coroutine. Success resumes it with the response,
 * while failure logs the error code and message and resumes with null, so callers see any failure
 * as a null bid.
 */
package ads

import app.logging.Log2
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.selterex.domain.model.ads.AdSlot
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ApsBidCallback(
    private val slot: AdSlot, private val continuation: CancellableContinuation<DTBAdResponse?>
) : DTBAdCallback {
    override fun onSuccess(response: DTBAdResponse) {
        val log2 = Log2.logger(this)
        Log2.debug(log2, "$slot: apsBidResponse onSuccess")
        continuation.resume(response)
    }

    override fun onFailure(error: AdError) {
        val log2 = Log2.logger(this)
        Log2.log(6, "$slot: apsBidResponse onFailure: ${error.code}, ${error.message}", null, log2)
        continuation.resume(null)
    }
}
