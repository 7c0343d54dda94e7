/*
 * Asks the consent platform to refresh the user's consent information and suspends the caller
 * until one of the two listeners resumes it.
 */
package app.settings

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.suspendCancellableCoroutine

class ConsentInfoRequest(private val components: AppComponents, private val activity: Activity) {

    internal suspend fun run() {

        // Both listeners get the continuation, so run returns only once one of them resumes it;
        // cancelling the caller abandons the wait.
        suspendCancellableCoroutine<Unit> { continuation ->
            val consentInformation: ConsentInformation =
                UserMessagingPlatform.getConsentInformation(components.context)

            // The first request builds the parameters; later ones reuse them.
            val params: ConsentRequestParameters = components.consentRequestParams.value

            val listener = ConsentInfoListener(activity, components, continuation)
            val errorListener = ConsentCallback(continuation, components)

            consentInformation.requestConsentInfoUpdate(activity, params, listener, errorListener)
        }
    }
}
