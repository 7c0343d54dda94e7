package com.selterex.app

import dagger.hilt.android.internal.managers.ApplicationComponentManager as f_2
import dagger.hilt.internal.GeneratedComponentManager as b_2
import android.app.Application
import androidx.work.Configuration
import dagger.hilt.internal.GeneratedComponentManagerHolder as a_2
import app.di.ServiceModule as AppGraph
import app.di.ServiceModule
import app.di.ServiceModule as Headshot

/**
 * Application component that builds the ServiceModule graph once and hands it out through b() and
 * lazyComponent.
 */
class ScoresApplication : Application(), a_2, b_2<Any>, Configuration.Provider {

    val componentProvider = f_2 { ServiceModule(this) }

    lateinit var appComponent: Headshot
    var componentInitialized: Boolean = false

    val lazyComponent by lazy {
        componentProvider.generatedComponent() as AppGraph
    }

    /** WorkManager starts on demand with the graph's worker factory (its own initializer is removed). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(lazyComponent.workerFactory.get())
            // the app's one process (no android:process): Robolectric leaves ApplicationInfo.processName null once the
            // manifest carries the Play services version meta-data, and WorkManager then runs no work in this process
            .setDefaultProcessName(packageName).build()

    override fun componentManager(): b_2<*> = componentProvider

    override fun generatedComponent(): Any {
        return componentProvider.generatedComponent()
    }

    override fun onCreate() {
        // Members are injected only once, before the application starts.
        if (!this.componentInitialized) {
            // The flag is set first, so a repeated onCreate never reassigns appComponent.
            this.componentInitialized = true
            val appGraph = componentProvider.generatedComponent() as AppGraph
            // Throws ClassCastException if the graph returned is not a ServiceModule.
            appComponent = appGraph
        }

        super.onCreate()
    }
}
