package com.selterex.app.initialization.initializer

import ads.AdViewCleaner
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import entrypoint.AdEntryPoint
import app.di.ServiceModule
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
        // Runs after AmazonInitializer, which itself runs after AppInitializer.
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
        val scope = L4.b_2.a
        // This must be set before the callback registration below, which reads it back through
        // L4.p_2.a().
        L4.p_2.a = context.applicationContext as Application
        L4.k_2.c = apiKey
        L4.k_2.d = publisherKey
        L4.p_2.a().registerActivityLifecycleCallbacks(L4.k_2.a)
        // Only set when started from an Activity. The weak reference does not keep the activity
        // alive.
        if (context is Activity) {
            L4.k_2.v = WeakReference(context)
        }

        // None of these three launches is awaited, and two run on Dispatchers.IO, so create()
        // returns before they finish.
        scope.launch(block = L4.m_2(2, null))

        scope.launch(
            Dispatchers.IO,
            block = L4.n_2(context, null),
        )

        scope.launch(
            Dispatchers.IO,
            block = L4.o_2(2, null),
        )

        // Facebook adapter setup.
        R4.l_2.b = sportsOdysseyAdUnits.facebookAppId
        scope.launch(block = R4.k_2(context, null))

        val listeners = R4.A_2.o
        // The Facebook and Vungle listeners share this one list.
        listeners.add(R4.l_2.a)
        Log2.debug(Log2.tag(logger), "[i] Facebook initialized")

        // Vungle adapter setup.
        val vungleAdapterListener = R4.C_2.a
        val vungleAppId = sportsOdysseyAdUnits.vungleAppId

        val vungleAds = com.vungle.ads.C_2.Companion
        // Skips init when Vungle is already initialized, so calling create() again does not
        // re-initialize it.
        if (!vungleAds.isInitialized()) {
            vungleAds.init(
                L4.p_2.a(),
                vungleAppId,
                vungleAdapterListener,
            )
        }

        // Added even when init was skipped.
        listeners.add(vungleAdapterListener)
        Log2.debug(Log2.tag(logger), "[i] Vungle initialized")

        Log2.debug(Log2.tag(logger), "[i] Nimbus initialized")
    }
}
