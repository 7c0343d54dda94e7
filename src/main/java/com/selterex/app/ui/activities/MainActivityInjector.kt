/*
 * Sets MainActivity's injected fields from ServiceModule. Some fields get Provider wrappers that
 * build a new object, tied to this activity, on each get(). Others take the module's instances
 * directly.
 */
package com.selterex.app.ui.activities

import app.ads2.InterstitialAdManager
import app.di.ServiceModule
import app.settings.AppUpdateManager
import app.settings.LockOrientationTask
import app.settings.ReviewEligibility
import app.settings.ReviewRequester
import javax.inject.Provider

/** Hilt's members injection of MainActivity: its @Inject fields, from the graph. */
fun ServiceModule.injectMainActivity(activity: MainActivity) {
    // Wrapped in a Provider, so the update manager is only built when the activity calls get(),
    // with the activity as its context.
    activity.googlePlayAppUpdateProvider = Provider {
        AppUpdateManager(activity, appInfo.get(), settingsRepository.get(), tracker.get())
    }
    // Unlike the Provider fields, the orientation task is built at once.
    activity.lockOrientation = LockOrientationTask(activity, appConfig.get())
    activity.selteRexAnalytics = appAnalytics
    activity.appLinksProvider = Provider {
        ReviewRequester(ReviewEligibility(settingsRepository.get(), tracker.get(), appInfo.get()), activity)
    }
    // createAdsState() runs inside the lambda, so each get() makes a fresh ads state along with
    // its manager.
    activity.adsProvider = Provider {
        InterstitialAdManager(
            activity, connectivityState.get(), adConfigurationRepository.get(), adLoader.get(),
            settingsRepository.get(), createAdsState(), tracker.get(),
        )
    }
    activity.themeProvider = themeProvider
    activity.widgetViewModelProvider = widgetHolder
    activity.shortcutsConfiguration = shortcutPublisher
    activity.subscriptionProvider = purchaseManager
    activity.configurationProvider = alertInfoProvider
    activity.sessionProvider = sessionTracker
}
