/*
 * Runs one load-and-refresh cycle for the ad held in adHolder. It waits the configured load time
 * and asks the controller for the next ad if nothing is loading. It then waits out the rest of the
 * refresh period and asks for a refresh unconditionally. It returns at once if no slot or ad slot
 * is held.
 */
package app.ads3

import app.ads2.AdController2 as AdController
import app.ads2.AdState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.logging.Log2 as Logging
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AdRefreshTimer(
    private val adHolder: AdState,
    private val adConfig: AdController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = adHolder.uniqueAdSlot ?: return
        val adSlot = state.adSlot ?: return

        // Initial load timeout
        val loadSeconds = adConfig.adConfiguration.adLoadSeconds ?: 15
        delay(loadSeconds.toDuration(DurationUnit.SECONDS))

        // The load-timeout request is skipped while the controller reports a load in progress.
        if (!adConfig.loading) {
            val logger = Logging.loggerFor(scope)
            Logging.logAt(6, adSlot.toString() + ": load timer elapsed", null, logger)
            adConfig.showNextAd(false)
        }

        // Subsequent refresh cycle
        val refreshSeconds = adConfig.adConfiguration.adRefreshSeconds ?: 31
        val loadSecs2 = adConfig.adConfiguration.adLoadSeconds ?: 15
        // The second wait is the refresh period minus the load wait. With the defaults this is 31
        // − 15 = 16 seconds, so the refresh fires about 31 seconds after the start.
        val refreshDuration = refreshSeconds.toDuration(DurationUnit.SECONDS) -
            loadSecs2.toDuration(DurationUnit.SECONDS)
        delay(refreshDuration)

        val refreshLogger = Logging.loggerFor(scope)
        Logging.logInfo(
            refreshLogger,
            adSlot.toString() + " (" + adHolder.label + "): refresh timer elapsed",
        )
        adConfig.showNextAd(true)
    }
}
