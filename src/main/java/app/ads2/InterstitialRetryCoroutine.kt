/*
 * Asks the controller for the next ad, with reset set to false.
 */
package app.ads2

internal suspend fun retryInterstitial(controller: AdController2) {
    controller.showNextAd(reset = false)
}
