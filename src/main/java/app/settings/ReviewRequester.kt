/*
 * Runs the eligibility check, waits four seconds, then starts the Play in-app review request and
 * saves the request time. The review flow's outcome is handled by completion listeners after
 * invoke has already returned.
 */
package app.settings

import androidx.activity.ComponentActivity
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.logInfo
import app.logging.logger
import kotlin.time.Duration.Companion.seconds

class ReviewRequester(
    private val eligibility: ReviewEligibility,
    private val context: ComponentActivity
) {

    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        if (!eligibility.isEligible()) {
            return false
        }

        scope.logger().logInfo("showing app review dialog in 4 seconds...")
        // This suspends the caller, so a true result arrives about four seconds after the call.
        delay(4.seconds)

        val reviewManager = ReviewManagerFactory.create(context)
        val reviewTask = reviewManager.requestReviewFlow()
        // This runs asynchronously. Only a successful request launches the review flow, and
        // lastView is saved through scope once that flow completes.
        reviewTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(context, task.result).addOnCompleteListener {
                    scope.launch { eligibility.configuration.saveLastView(System.currentTimeMillis()) }
                }
            }
        }

        // This is saved right away, whether or not the review request later succeeds.
        val requestedAt = System.currentTimeMillis()
        eligibility.configuration.saveLastRequest(requestedAt)

        return true
    }

    /** The start sequence's first step: true when a review request was started. */
    suspend fun requestReview(context: android.content.Context?): Boolean = invoke(this.context.lifecycleScope)

}
