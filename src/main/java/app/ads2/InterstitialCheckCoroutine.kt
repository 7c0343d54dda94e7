/*
 * Asks the controller for the next ad only when ads are disabled.
 */
package app.ads2

internal suspend fun refreshInterstitial(controller: AdController2) {
    val config = controller.appConfig

    if (!config.isAdsEnabled()) {
        controller.showNextAd(reset = false)
    }
}
