/*
 * Suspends until the Firebase Messaging token task completes, then resumes with the token, or with
 * null if the task failed.
 */
package messaging

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class PushTokenFetcher {
    suspend fun fetchPushToken(): String? = suspendCancellableCoroutine { continuation ->
        val messaging = FirebaseMessaging.getInstance()
        messaging.token.addOnCompleteListener { task ->
            continuation.resume(if (task.isSuccessful) task.result else null)
        }
        continuation.invokeOnCancellation { }
    }
}
