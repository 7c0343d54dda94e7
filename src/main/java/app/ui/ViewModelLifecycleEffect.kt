package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Binds [observer] (a screen's view model) to the lifecycle of the screen while it is composed. */
@Composable
fun ViewModelLifecycleEffect(observer: DefaultLifecycleObserver) {
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner, observer) {
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
