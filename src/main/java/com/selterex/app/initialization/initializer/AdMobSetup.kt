package com.selterex.app.initialization.initializer

import android.content.Context
import app.logging.Log2
import com.google.android.gms.ads.MobileAds
import entrypoint.AdEntryPoint

/** Starts the Mobile Ads SDK; run off the main thread by AdMobInitializer. */
fun adMobSetup(context: Context, entryPoint: AdEntryPoint) {
    MobileAds.initialize(context) {
        Log2.debug(Log2.tag(entryPoint), "[i] AdMob initialized")
    }
}
