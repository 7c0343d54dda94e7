package app.di

import android.net.ConnectivityManager
import app.database.ApiClient
import app.database.GameStore
import app.support.AdSlotState
import dagger.hilt.internal.GeneratedComponent
import entrypoint.AdEntryPoint

/**
 * The graph as Hilt's runtime sees it: EntryPoints.get / EntryPointAccessors.fromApplication cast
 * it to the entry point asked for.
 */
interface ServiceComponent : GeneratedComponent, AdEntryPoint

interface AdSlotStateEntryPoint {
    fun createAdsState(): AdSlotState
}

interface GameStoreEntryPoint {
    fun createDataSource(): GameStore
}

interface TeamNameResolverEntryPoint {
    fun createCache(): ApiClient
}

interface ConnectivityEntryPoint {
    fun getConnectivityManager(): ConnectivityManager
}

interface NetworkInjector

interface StartupInjector
