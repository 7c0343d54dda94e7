package com.selterex.app

import T9.f_2
import V9.b_2
import android.app.Application
import app.ui2.a_2
import graph.AppGraph
import app.di.ServiceModule
import headshot.Headshot

/**
 * Application component that builds the ServiceModule graph once and hands it out through b() and
 * lazyComponent.
 */
class ScoresApplication : Application(), a_2, b_2 {

    val componentProvider = f_2 { ServiceModule(this) }

    lateinit var appComponent: Headshot
    var componentInitialized: Boolean = false

    val lazyComponent by lazy {
        componentProvider.b() as AppGraph
    }

    override fun b(): Any {
        return componentProvider.b()
    }

    override fun onCreate() {
        // Members are injected only once, before the application starts.
        if (!this.componentInitialized) {
            // The flag is set first, so a repeated onCreate never reassigns appComponent.
            this.componentInitialized = true
            val appGraph = componentProvider.b() as AppGraph
            // Throws ClassCastException if the graph returned is not a ServiceModule.
            appComponent = (appGraph as ServiceModule).headshot
        }

        super.onCreate()
    }
}
