package app.di

import android.database.sqlite.SQLiteOpenHelper
import android.net.ConnectivityManager
import app.ads.AdSlotStateEntryPoint
import app.ads2.AdLoader2
import app.codec.TeamRepository
import app.context.AppComponent
import app.database.ApiClient
import app.database.GameStore
import app.favorites.TeamFavorites
import app.inject.DoubleCheckedProviders
import app.inject.SingleCheckedProviders
import app.nav.AppInfo
import app.network.ConnectivityEntryPoint
import app.network.NetworkInjector
import app.provision.ContextProvision
import app.startup.StartupInjector
import app.store.GameStoreEntryPoint
import app.store.TeamNameResolverEntryPoint
import app.support.AdSlotState
import app.support.AlertDisplayer
import app.storage.LocalStore
import app.support.TeamNameResolver
import app.util.ProviderHelpers

/**
 * Serves the entry points and injectors from one object. Each factory method below builds a fresh
 * instance and takes only its dependencies from the providers declared further down.
 */
class ServiceModule(
    val component: AppComponent,
) : ServiceComponent,
    AdSlotStateEntryPoint,
    GameStoreEntryPoint,
    TeamNameResolverEntryPoint,
    ConnectivityEntryPoint,
    NetworkInjector,
    StartupInjector {

    /**
     * The system service is cast without a null check, so if the context returns no "connectivity"
     * service, the cast throws instead of returning null.
     */
    override fun connectivityManager(): ConnectivityManager {
        val context = ContextProvision.provideContext(component.context)
        AlertDisplayer.requireProvided(context)
        val systemService = context.getSystemService("connectivity")
        return systemService as ConnectivityManager
    }

    /**
     * Each call returns a new GameStore. Only the helper comes from the sqLite provider, so every
     * store built here wraps whatever that provider returns.
     */
    override fun dataSource(): GameStore {
        val helper = sqLite.get() as SQLiteOpenHelper
        return GameStore(helper)
    }

    /**
     * Reads the same sqLite provider as dataSource, so the game table and the GameStore are built on
     * the same provider's helper.
     */
    override fun createCache(): ApiClient {
        val helper = sqLite.get() as SQLiteOpenHelper
        val localStore = serializer.get() as LocalStore
        return ApiClient(helper, localStore)
    }

    /**
     * appInfo and teamFavoritesProvider are read a second time for the resolver instead of reusing
     * info and favorites. If those providers ever handed out new instances, the resolver and the
     * state would hold different objects.
     */
    override fun createAdsState(): AdSlotState {
        val config = adConfig.get() as AdLoader2
        val info = appInfo.get() as AppInfo
        val favorites = teamFavoritesProvider.get() as TeamFavorites
        val resolver = TeamNameResolver(
            appInfo.get() as AppInfo,
            teamsByIdView.get() as TeamRepository,
            teamFavoritesProvider.get() as TeamFavorites
        )
        // The state is built empty and filled field by field. It is incomplete until all four
        // assignments have run.
        val adSlotState = AdSlotState()
        adSlotState.adConfig = config
        adSlotState.aliasNormalizer = info
        adSlotState.repository = favorites
        adSlotState.contentCache = resolver
        return adSlotState
    }

    val serviceModule = this

    // Providers are keyed by the switch id handed to SwitchingProvider.
    val sqLite = ProviderHelpers.cachedSwitching(this, 3)
    /**
     * Kotlin initializes these properties in declaration order. Nothing may call get() on a
     * provider declared lower down before construction finishes, because until then that property
     * is still null.
     */
    val serializer = ProviderHelpers.cachedSwitching(this, 4)
    val appInfo = ProviderHelpers.cachedSwitching(this, 7)
    val provider9 = ProviderHelpers.cachedSwitching(this, 9)
    val provider8 = ProviderHelpers.cachedSwitching(this, 8)
    val provider6 = ProviderHelpers.cachedSwitching(this, 6)
    val provider5 = ProviderHelpers.cachedSwitching(this, 5)
    val provider2 = ProviderHelpers.cachedSwitching(this, 2)
    val provider10 = ProviderHelpers.cachedSwitching(this, 10)
    /**
     * Switch 0 alone gets no wrapper, so every get on it goes straight to its SwitchingProvider.
     * Switch 1 is wrapped single-checked.
     */
    val provider1 = SingleCheckedProviders.wrap(SwitchingProvider(this, 1))
    val provider0 = SwitchingProvider(this, 0)
    val adConfig = ProviderHelpers.cachedSwitching(this, 11)
    val provider14 = ProviderHelpers.cachedSwitching(this, 14)
    val provider16 = ProviderHelpers.cachedSwitching(this, 16)
    val provider15 = ProviderHelpers.cachedSwitching(this, 15)
    val provider19 = ProviderHelpers.cachedSwitching(this, 19)
    val provider18 = ProviderHelpers.cachedSwitching(this, 18)
    val provider20 = ProviderHelpers.cachedSwitching(this, 20)
    val provider17 = ProviderHelpers.cachedSwitching(this, 17)
    val provider13 = ProviderHelpers.cachedSwitching(this, 13)
    val teamFavoritesProvider = ProviderHelpers.cachedSwitching(this, 21)
    val provider26 = ProviderHelpers.cachedSwitching(this, 26)
    val teamsByIdView = ProviderHelpers.cachedSwitching(this, 25)
    val provider24 = ProviderHelpers.cachedSwitching(this, 24)
    val provider23 = ProviderHelpers.cachedSwitching(this, 23)
    /**
     * From here to provider49, and for switch 12, the wrapper is double-checked instead of
     * cachedSwitching. Changing the wrapper for an id changes how its instance is shared.
     */
    val provider22 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 22))
    val provider27 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 27))
    val provider28 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 28))
    val provider30 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 30))
    val provider31 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 31))
    val provider29 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 29))
    val provider33 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 33))
    val provider32 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 32))
    val provider34 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 34))
    val provider36 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 36))
    val provider35 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 35))
    val provider37 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 37))
    val provider38 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 38))
    val provider41 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 41))
    val provider40 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 40))
    val provider39 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 39))
    val provider42 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 42))
    val provider44 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 44))
    val provider43 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 43))
    val provider45 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 45))
    val provider12 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 12))
    val provider47 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 47))
    val provider48 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 48))
    val provider46 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 46))
    val provider49 = DoubleCheckedProviders.wrap(SwitchingProvider(this, 49))
    val provider50 = ProviderHelpers.cachedSwitching(this, 50)
    val provider51 = ProviderHelpers.cachedSwitching(this, 51)
    val provider52 = ProviderHelpers.cachedSwitching(this, 52)
    val provider53 = ProviderHelpers.cachedSwitching(this, 53)
    val provider54 = ProviderHelpers.cachedSwitching(this, 54)
    val provider55 = ProviderHelpers.cachedSwitching(this, 55)
    val provider56 = ProviderHelpers.cachedSwitching(this, 56)
    val provider57 = ProviderHelpers.cachedSwitching(this, 57)
    val provider58 = ProviderHelpers.cachedSwitching(this, 58)
    val provider59 = ProviderHelpers.cachedSwitching(this, 59)
    val provider60 = ProviderHelpers.cachedSwitching(this, 60)
    val provider61 = ProviderHelpers.cachedSwitching(this, 61)
    val provider63 = ProviderHelpers.cachedSwitching(this, 63)
    val provider62 = ProviderHelpers.cachedSwitching(this, 62)
    val provider64 = ProviderHelpers.cachedSwitching(this, 64)
    val provider65 = ProviderHelpers.cachedSwitching(this, 65)
    val provider66 = ProviderHelpers.cachedSwitching(this, 66)
    val provider67 = ProviderHelpers.cachedSwitching(this, 67)
    val provider68 = ProviderHelpers.cachedSwitching(this, 68)
    val provider69 = ProviderHelpers.cachedSwitching(this, 69)
}
