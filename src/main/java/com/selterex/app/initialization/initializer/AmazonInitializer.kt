/*
 * Also ordered after AppInitializer, this step hands the graph's ad loader to the shared
 * ApsAdSetup instance and calls initialize directly inside create.
 */
package com.selterex.app.initialization.initializer

import ads.ApsAdSetup
import android.content.Context
import androidx.startup.Initializer
import entrypoint.AdEntryPoint
import app.di.ServiceModule
import dagger.hilt.android.EntryPointAccessors as J_2

class AmazonInitializer : Initializer<Unit> {

    /**
     * NimbusInitializer lists this class as its dependency, so this finishes before Nimbus setup
     * starts.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(AppInitializer::class.java)
    }

    override fun create(context: Context) {
        val adPool = ApsAdSetup.SHARED
        val adLoader = (J_2.fromApplication(context, AdEntryPoint::class.java) as ServiceModule)
            .adLoader.get()

        adPool.initialize(context, adLoader)
    }
}
