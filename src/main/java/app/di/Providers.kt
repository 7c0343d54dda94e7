package app.di

import android.app.Application
import android.content.Context
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck

/** The switch of the graph: one ServiceProvider per binding id. */
typealias SwitchingProvider<T> = ServiceProvider<T>

/** Dagger's scoping of a binding, as the generated component uses it. */
object ProviderHelpers {
    fun cachedSwitching(module: ServiceModule, id: Int): Provider<Any?> =
        DoubleCheck.provider(ServiceProvider<Any?>(module, id))
}

object DoubleCheckedProviders {
    fun wrap(provider: Provider<Any?>): Provider<Any?> = DoubleCheck.provider(provider)
}

object SingleCheckedProviders {
    @Suppress("UNCHECKED_CAST")
    fun wrap(provider: Provider<Any?>): Provider<Any?> =
        SingleCheck.provider(provider as Provider<Any>) as Provider<Any?>
}

/** The application context the graph's bindings are built with. */
class ContextModule(private val application: Application) {
    fun provideContext(): Context = application
}

object ContextProvision {
    fun provideContext(application: Application): Context = application
}

/** A binding read under the type its switch branch builds. */
@Suppress("UNCHECKED_CAST")
fun <T> Provider<Any?>.typed(): Provider<T> = this as Provider<T>
