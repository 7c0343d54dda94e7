/*
 * Ordered after the Amazon, App and Log initializers, this step reads the keys and ids held in the
 * ad loader's ad units and pushes them into the Nimbus, Facebook and Vungle SDKs. Synchronous
 * steps set Nimbus globals, start Vungle and register adapter interceptors on RequestManager.
 * Device info, advertising id, user agent and Facebook initialization run as coroutines on
 * Nimbus.scope, so create returns before they finish.
 */
package com.selterex.app.initialization.initializer

import ads.AdViewCleaner
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import entrypoint.AdEntryPoint
import app.di.ServiceModule
import com.adsbynimbus.Nimbus
import com.adsbynimbus.request.FANDemandProvider
import com.adsbynimbus.request.RequestManager
import com.adsbynimbus.request.VungleDemandProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Log2
import dagger.hilt.android.EntryPointAccessors as J_2
import java.lang.ref.WeakReference

/**
 * Sets up the Nimbus SDK together with its Facebook and Vungle adapters.
 */
class NimbusInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(AmazonInitializer::class.java)
    }

    override fun create(context: Context) {
        val logger = AdViewCleaner.SHARED
        val adLoader = (J_2.fromApplication(context, AdEntryPoint::class.java) as ServiceModule)
            .adLoader
            .get()

        val sportsOdysseyAdUnits = adLoader.adUnits

        val publisherKey = sportsOdysseyAdUnits.nimbusPublisherKey
        val apiKey = sportsOdysseyAdUnits.nimbusApiKey

        // Nimbus SDK setup.
        val scope = Nimbus.scope
        // This must be set before the callback registration below, which reads it back through
        // Nimbus.application.
        Nimbus.application = context.applicationContext as Application
        Nimbus.apiKey = apiKey
        Nimbus.publisherKey = publisherKey
        Nimbus.application.registerActivityLifecycleCallbacks(Nimbus.activityTracker)
        // Only an Activity context sets a current activity, held weakly so the Activity can still
        // be collected; any other context leaves it unset.
        if (context is Activity) {
            Nimbus.currentActivity = WeakReference(context)
        }

        scope.launch { Nimbus.loadDeviceInfo() }

        // The advertising id and user agent loads run on Dispatchers.IO; the other launches use
        // the scope's own dispatcher.
        scope.launch(
            Dispatchers.IO,
        ) { Nimbus.loadAdvertisingId(context) }

        scope.launch(
            Dispatchers.IO,
        ) { Nimbus.loadUserAgent() }

        // Facebook adapter setup.
        FANDemandProvider.appId = sportsOdysseyAdUnits.facebookAppId
        scope.launch { FANDemandProvider.initialize(context) }

        // Both adapter interceptors go into this one shared list: Facebook's first, Vungle's after
        // Vungle init.
        val listeners = RequestManager.interceptors
        listeners.add(FANDemandProvider.interceptor)
        Log2.debug(Log2.tag(logger), "[i] Facebook initialized")

        // Vungle adapter setup.
        val vungleAdapterListener = VungleDemandProvider.interceptor
        val vungleAppId = sportsOdysseyAdUnits.vungleAppId

        val vungleAds = com.vungle.ads.VungleAds.Companion
        // The guard skips a second init when Vungle is already running, yet its interceptor is
        // still added below in either case.
        if (!vungleAds.isInitialized()) {
            vungleAds.init(
                Nimbus.application,
                vungleAppId,
                vungleAdapterListener,
            )
        }

        listeners.add(vungleAdapterListener)
        Log2.debug(Log2.tag(logger), "[i] Vungle initialized")

        Log2.debug(Log2.tag(logger), "[i] Nimbus initialized")
    }
}
