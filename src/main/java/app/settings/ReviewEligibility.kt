package app.settings

import analytics.AnalyticsTracker
import app.nav.AppInfo
import com.selterex.domain.model.app.isFootballOnly
import app.logging.logDebug
import app.logging.logger
import instants.plus
import app.settings.SettingsRepository as AlertConfiguration
import java.time.Instant
import kotlin.time.Duration.Companion.days

class ReviewEligibility(
    val configuration: AlertConfiguration,
    val track: AnalyticsTracker,
    appInfo: AppInfo
) {
    /**
     * Minimum gap after the last request: 14 days for the football-only app, 10 days otherwise.
     */
    private val minInterval = when {
        appInfo.app.isFootballOnly -> 14.days      // football
        else -> 10.days
    }
    private val maxInterval = 260.days

    suspend fun isEligible(): Boolean {
        val log = logger()
        val showAppReview = configuration.checkAppReview()
        log.logDebug("appConfigProvider.showAppReview = $showAppReview", false)

        // 1. alertConfiguration.showAppReview == true
        val shouldReview = configuration.checkAppReview()
        if (!shouldReview) {
            return false
        }

        // 2. lastView + 260 days < now
        val now = Instant.now()
        // If a last view is recorded, it alone decides: eligible once 260 days have passed, and
        // the last-request check is skipped.
        val lastViewPlus10d = configuration.checkLastView()?.plus(maxInterval)
        if (lastViewPlus10d != null) {
            return lastViewPlus10d < now
        }

        // With neither a last view nor a last request saved, this returns true. Example: a
        // request on day 0 with 10 days allows a review only after day 10.
        val lastRequest = configuration.loadLastShown() ?: return true
        return lastRequest.plus(minInterval) < now
    }

}
