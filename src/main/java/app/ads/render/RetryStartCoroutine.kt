/*
 * Spends one pending retry, waits 64 ms, calls start() again and then logs the ad id.
 */
package app.ads.render

import app.ads.core.log
import kotlinx.coroutines.delay

internal suspend fun NimbusAd.retryStart() {
    pendingRetries--
    delay(64)
    start()
    log("Retrying start() for Nimbus Ad: ${config.ad.id}")
}
