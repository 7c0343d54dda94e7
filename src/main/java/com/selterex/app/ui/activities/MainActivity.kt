/*
 * Hosts the Compose UI and keeps the system splash screen up until the start view model reports
 * readiness. onCreate injects fields from the application graph, installs the splash screen before
 * super.onCreate, locks orientation, sets the content, collects readyEvents, and then registers
 * lifecycle observers. onDestroy removes the same observers. Most dependencies are injected as
 * Provider, so an instance is obtained only when get() is called. onResume refreshes the schedule
 * widget once the view model is ready, and the other lifecycle callbacks only log.
 */
package com.selterex.app.ui.activities

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsObserver as SelteRexAnalytics
import app.flows.StartViewModel
import com.selterex.app.ScoresApplication
import app.logging.Log2
import app.widget.schedule.ScheduleWidgetUpdater
import app.settings.LockOrientationTask
import app.settings.ShortcutPublisher as ShortcutsConfig
import app.billing.PurchaseManager as SubscriptionProvider
import app.settings.ThemeProvider
import app.settings.ReviewRequester as AppLinksProvider
import app.ads2.InterstitialAdManager as AdsProvider
import app.settings.SessionTracker as SessionProvider
import app.settings.AppUpdateManager as GooglePlayAppUpdateProvider
import app.settings.AlertInfoProvider as ConfigurationProvider
import app.scores.ui.ScoresUi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {

    @Inject lateinit var googlePlayAppUpdateProvider: Provider<GooglePlayAppUpdateProvider>
    @Inject lateinit var lockOrientation: LockOrientationTask
    @Inject lateinit var selteRexAnalytics: Provider<SelteRexAnalytics>
    @Inject lateinit var appLinksProvider: Provider<AppLinksProvider>
    @Inject lateinit var adsProvider: Provider<AdsProvider>
    @Inject lateinit var themeProvider: Provider<ThemeProvider>
    @Inject lateinit var widgetViewModelProvider: Provider<ScheduleWidgetUpdater>
    @Inject lateinit var shortcutsConfiguration: Provider<ShortcutsConfig>
    @Inject lateinit var subscriptionProvider: Provider<SubscriptionProvider>
    @Inject lateinit var configurationProvider: Provider<ConfigurationProvider>
    @Inject lateinit var sessionProvider: Provider<SessionProvider>

    /**
     * Casts the application on every access, so the Application must be a ScoresApplication or a
     * ClassCastException follows.
     */
    private val graph get() = (application as ScoresApplication).appComponent

    /**
     * The viewModels delegate is lazy: StartViewModel is built through the graph's factory on
     * first access and kept across configuration changes.
     */
    private val mainViewModel: StartViewModel by viewModels<StartViewModel> { graph.viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log2.log(Log2.tag(this@MainActivity), "onCreate", true)
        // Hilt's field injection: the graph fills the @Inject fields.
        graph.injectMainActivity(this)
        // AndroidX requires installSplashScreen to run before super.onCreate, which is why it
        // comes first.
        val splashScreen = installSplashScreen()
        // Edge-to-edge is requested explicitly only on versions below 35.
        if (Build.VERSION.SDK_INT < 35) {
            enableEdgeToEdge()
        }
        super.onCreate(savedInstanceState)
        val configScopeConfigurationChanged: LockOrientationTask = lockOrientation
        // lifecycleScope is cancelled when its activity is destroyed, so a pending lock does not
        // outlive that activity.
        configScopeConfigurationChanged.activity.lifecycleScope.launch {
            configScopeConfigurationChanged.lock()
        }
        // Keeps the splash screen up until the view model reports it is ready.
        var contentReady = false
        // The condition is checked before frames are drawn and stays true while contentReady is
        // false.
        splashScreen.setKeepOnScreenCondition { !contentReady }
        splashScreen.setOnExitAnimationListener { splashScreenView -> splashScreenView.remove() }
        setContent {
            ScoresUi(this@MainActivity)
        }
        // Each emission overwrites contentReady. For example, emitting false and then true
        // dismisses the splash only after true arrives.
        mainViewModel.readyEvents
            .onEach { contentReady = it }
            .launchIn(lifecycleScope)
        // The view model itself observes this activity's lifecycle events.
        lifecycle.addObserver(mainViewModel)
        // The observers onDestroy removes.
        lifecycle.addObserver(googlePlayAppUpdateProvider.get())
        lifecycle.addObserver(selteRexAnalytics.get())
        lifecycle.addObserver(shortcutsConfiguration.get())
        lifecycle.addObserver(sessionProvider.get())
    }

    override fun onDestroy() {
        Log2.log(Log2.tag(this@MainActivity), "onDestroy", true)
        lifecycle.removeObserver(mainViewModel)
        lifecycle.removeObserver(googlePlayAppUpdateProvider.get())
        lifecycle.removeObserver(selteRexAnalytics.get())
        lifecycle.removeObserver(shortcutsConfiguration.get())
        lifecycle.removeObserver(sessionProvider.get())
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        Log2.log(Log2.tag(this@MainActivity), "onPause", true)
    }

    override fun onResume() {
        super.onResume()
        Log2.log(Log2.tag(this@MainActivity), "onResume", true)
        // isReady is read synchronously, so a resume before readiness skips the widget refresh
        // until a later resume.
        if (mainViewModel.isReady.value) {
            widgetViewModelProvider.get().refresh()
        }
    }

    override fun onStart() {
        super.onStart()
        Log2.log(Log2.tag(this@MainActivity), "onStart", true)
    }

    override fun onStop() {
        super.onStop()
        Log2.log(Log2.tag(this@MainActivity), "onStop", true)
    }
}
