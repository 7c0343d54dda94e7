/*
 * After LogInitializer has installed logging, this step registers the graph's app lifecycle
 * observer on the process-wide ProcessLifecycleOwner, so the observer gets the whole process's
 * lifecycle events. AmazonInitializer and AdMobInitializer both depend on it.
 */
package com.selterex.app.initialization.initializer

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import entrypoint.AdEntryPoint
import app.di.ServiceModule
import dagger.hilt.android.EntryPointAccessors as J_2

class AppInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(LogInitializer::class.java)

    override fun create(context: Context) {
        val entryPoint = J_2.fromApplication(context, AdEntryPoint::class.java)

        ProcessLifecycleOwner.get().lifecycle
            .addObserver(
                (entryPoint as ServiceModule).appLifecycleObserver.get(),
            )
    }
}
