/*
 * Two consent-info listeners that both finish by resuming the same suspended consent request. The
 * success path first shows the consent form if one is required; the failure path logs the error
 * code and message. Each listener checks isActive before resuming, so a cancelled or
 * already-resumed continuation is not resumed again.
 */
package app.settings

import android.app.Activity
import app.logging.Log2
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Shows the consent form when the updated status asks for one, then resumes the request. */
class ConsentInfoListener(
    private val activity: Activity,
    private val components: AppComponents,
    private val continuation: CancellableContinuation<Unit>,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
            if (error != null) ConsentFormListener(components).onConsentFormDismissed(error)
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
}

class ConsentCallback(
    private val continuation: CancellableContinuation<Unit>,
    private val components: AppComponents,
) : ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log2.log(Log2.loggerFor(components), "requestConsentInfoUpdate error code: ${error.errorCode}, ${error.message}", false)
        if (continuation.isActive) continuation.resume(Unit)
    }
}
