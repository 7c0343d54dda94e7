/*
 * Resolves ViewModel instances for ViewModelProvider, with mode deciding how create reads source.
 * In mode 0 a fresh ViewModelComponent is built from the ConsentCallback's singleton and retained
 * components plus a SavedStateHandle from the extras; its providers are gathered into a map keyed
 * by class name, and the class is served either by that map or by an assisted factory passed to a
 * creation callback taken from the extras. Mode 1 wraps a new retained component, and other modes
 * search an initializer array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hilt.factory

import access.ContextEntryPoints
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import collect.AssistedClassesHolder
import collect.HiltMapBuilder
import collect.MapCapacity
import common.ConsentCallback
import di.RetainedComponentImpl
import di.SingletonComponentImpl
import di.ViewModelComponent
import entrypoint.LegendsSource
import holders.ProviderHolder
import host.ComponentHost
import inject.InstanceProvider
import retained.RetainedComponentEntryPoint
import retained.RetainedComponentViewModel
import java.io.Closeable
import java.util.Arrays

/**
 * View model factory working in one of three modes:
 * 0 builds a view model component and looks the model up by class name,
 * 1 creates the retained component view model,
 * any other mode uses the given initializers.
 */
class HiltViewModelFactory : ViewModelProvider.Factory {

    /**
     * Set once in a constructor and read only by create: 0 and 1 pick their own branches, and
     * every other value, including the 2 set by the array constructor, takes the initializer
     * branch.
     */
    @JvmField
    val mode: Int

    /**
     * Its expected type follows mode: a ConsentCallback for 0, a ComponentHost for 1, an
     * Array<ViewModelInitializer> otherwise; nothing checks this here, so a mismatch only fails
     * when create casts it.
     */
    @JvmField
    val source: Any?

    constructor(source: Any?, mode: Int) {
        this.mode = mode
        this.source = source
    }

    constructor(initializers: Array<ViewModelInitializer<*>>) {
        mode = 2
        source = initializers
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (mode) {
            0 -> {
                val lifecycle = ViewModelLifecycle()
                val builder = source as ConsentCallback
                // Derived from this call's extras and handed to a component built for this call
                // only, so nothing from one request is stored on the factory.
                val savedStateHandle = extras.createSavedStateHandle()
                val component = ViewModelComponent(
                    builder.singletonComponent as SingletonComponentImpl,
                    builder.retainedComponent as RetainedComponentImpl,
                    savedStateHandle
                )
                val entryPoint = LegendsSource.get(ViewModelFactoriesEntryPoint::class.java, component) as ViewModelComponent
                // 31 equals the number of put calls that follow and is also the builder's size;
                // adding or removing a provider means changing both.
                MapCapacity.check(31, "expectedSize")
                val mapBuilder = HiltMapBuilder(31, 0)
                // Keys are compared with modelClass.name, so each must equal the Class.getName
                // string exactly; a key that differs leaves its provider unreachable and, without
                // an assisted factory, ends in the none-was-found error.
                mapBuilder.put("l8.c", entryPoint.firstViewModelProvider)
                mapBuilder.put("b8.j", entryPoint.secondViewModelProvider)
                mapBuilder.put("c8.k", entryPoint.thirdViewModelProvider)
                mapBuilder.put("a8.r", entryPoint.fourthViewModelProvider)
                mapBuilder.put("d8.C", entryPoint.fifthViewModelProvider)
                mapBuilder.put("r8.e", entryPoint.sixthViewModelProvider)
                mapBuilder.put("V7.k", entryPoint.seventhViewModelProvider)
                mapBuilder.put("s8.g", entryPoint.eighthViewModelProvider)
                mapBuilder.put("t8.o", entryPoint.ninthViewModelProvider)
                mapBuilder.put("u8.l", entryPoint.tenthViewModelProvider)
                mapBuilder.put("v8.r", entryPoint.eleventhViewModelProvider)
                mapBuilder.put("Y7.l", entryPoint.twelfthViewModelProvider)
                mapBuilder.put("y8.y", entryPoint.thirteenthViewModelProvider)
                mapBuilder.put("w8.g0", entryPoint.fourteenthViewModelProvider)
                mapBuilder.put("Z7.e", entryPoint.fifteenthViewModelProvider)
                mapBuilder.put("Z7.i", entryPoint.sixteenthViewModelProvider)
                mapBuilder.put("z8.K", entryPoint.seventeenthViewModelProvider)
                mapBuilder.put("A8.r", entryPoint.eighteenthViewModelProvider)
                mapBuilder.put("D8.m", entryPoint.nineteenthViewModelProvider)
                mapBuilder.put("B8.L", entryPoint.twentiethViewModelProvider)
                mapBuilder.put("F8.p", entryPoint.twentyFirstViewModelProvider)
                mapBuilder.put("M8.m", entryPoint.twentySecondViewModelProvider)
                mapBuilder.put("G8.h", entryPoint.twentyThirdViewModelProvider)
                mapBuilder.put("H8.g", entryPoint.twentyFourthViewModelProvider)
                mapBuilder.put("I8.j", entryPoint.twentyFifthViewModelProvider)
                mapBuilder.put("J8.K", entryPoint.twentySixthViewModelProvider)
                mapBuilder.put("K8.f", entryPoint.twentySeventhViewModelProvider)
                mapBuilder.put("L8.k", entryPoint.twentyEighthViewModelProvider)
                mapBuilder.put("E8.w", entryPoint.twentyNinthViewModelProvider)
                mapBuilder.put("z8.T", entryPoint.thirtiethViewModelProvider)
                mapBuilder.put("z8.X", entryPoint.thirtyFirstViewModelProvider)
                // Null when the requested class name has no key in the map.
                val provider = mapBuilder.build()[modelClass.name] as InstanceProvider?
                val creationCallback = extras[HiltViewModelKeys.CREATION_CALLBACK_KEY] as ((Any?) -> Any?)?
                LegendsSource.get(ViewModelFactoriesEntryPoint::class.java, component)
                // Keyed by the Class object itself, whereas the provider map is keyed by its name
                // string.
                val assistedFactory = AssistedClassesHolder.assistedFactories[modelClass]
                val viewModel: ViewModel
                // Exactly one route must apply: without an assisted factory a map provider is
                // required and a creation callback is rejected; with one, the provider must be
                // absent and the callback present. Example: a class in the map with no callback in
                // the extras takes the provider.get() path.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class " + modelClass.name +
                                " does not have an assisted factory specified in @HiltViewModel."
                        )
                    }
                    if (provider == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class " + modelClass.name +
                                " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                    }
                    viewModel = provider.get() as ViewModel
                } else {
                    if (provider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class " + modelClass.name +
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class " + modelClass.name +
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                    }
                    // The callback receives the assisted factory and must return the model;
                    // whatever it returns is cast to ViewModel.
                    viewModel = creationCallback.invoke(assistedFactory) as ViewModel
                }
                // The lifecycle is notified when the view model is cleared.
                val closeable = Closeable(lifecycle::onCleared)
                // Registered after either creation path, so models from both paths call onCleared
                // on their lifecycle.
                viewModel.addCloseable(closeable)
                return viewModel as T
            }
            1 -> {
                // Carries this request's extras into the RetainedComponentViewModel built below.
                val holder = ProviderHolder(1, false)
                holder.value = extras
                val singletonComponent = (ContextEntryPoints.get(
                    source as ComponentHost,
                    RetainedComponentEntryPoint::class.java
                ) as SingletonComponentImpl).singletonComponent
                // Each call wraps a new retained component around the singleton component obtained
                // from the host's entry point.
                val retainedComponent = RetainedComponentImpl(singletonComponent)
                // modelClass is not consulted in this branch; the result is a
                // RetainedComponentViewModel cast to T.
                return RetainedComponentViewModel(retainedComponent, holder) as T
            }
            else -> {
                val kotlinClass = modelClass.kotlin
                val initializers = source as Array<ViewModelInitializer<*>>
                // The copy is searched in order, so when several initializers share a clazz the
                // first one wins.
                val copies = Arrays.copyOf(initializers, initializers.size)
                val match = copies.firstOrNull { it.clazz == kotlinClass }
                val viewModel: ViewModel? = match?.initializer?.invoke(extras)
                // Reached both when no initializer matches and when the matching one returns null.
                if (viewModel == null) {
                    throw IllegalArgumentException("No initializer set for given class " + kotlinClass.qualifiedName)
                }
                return viewModel as T
            }
        }
    }
}
