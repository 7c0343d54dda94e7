/*
 * Shows at most one startup prompt, in priority order: a review request, then an interstitial ad,
 * then the server startup alert. Any earlier step that returns true ends the flow.
 */
package app.settings

import app.settings.AppStartupDependencies as DependencyComponent

import app.intro.IntroFlow

class StartupFlow internal constructor(
    private val dependencies: DependencyComponent,
    private val introFlow: IntroFlow,
) {

    suspend operator fun invoke() {
        if (dependencies.appReviewProvider.get().requestReview(dependencies.activity)) {
            return
        }
        if (dependencies.interstitialAdProvider.get().checkShowInterstitial()) {
            return
        }
        dependencies.serverAlertProvider.showStartupAlert(introFlow)
    }

}
