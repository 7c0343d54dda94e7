package app.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

// Uses the Compose UI LifecycleOwner local when it can be found and is not deprecated, else a local fallback.
val localLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = runCatching {
    val classLoader = LifecycleOwner::class.java.classLoader!!
    // A missing class or method throws here; runCatching turns that into null, which selects the
    // fallback.
    val getter = classLoader
        .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        .getMethod("getLocalLifecycleOwner")
    if (getter.annotations.none { it is Deprecated }) {
        // A value of another type becomes null through as?, which also selects the fallback.
        @Suppress("UNCHECKED_CAST")
        getter.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
    } else {
        null
    }
}.getOrNull() ?: staticCompositionLocalOf<LifecycleOwner> { error("LocalLifecycleOwner not present") }
