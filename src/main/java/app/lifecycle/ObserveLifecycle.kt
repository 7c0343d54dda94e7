/*
 * Passes the composing screen's pause and resume lifecycle events on to a PauseResumeObserver,
 * adding a lifecycle observer while in composition and removing it on disposal.
 */
package app.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Tells [observer] when the screen that composes this pauses and resumes. */
@Composable
fun ObserveLifecycle(observer: PauseResumeObserver) {
    val owner = LocalLifecycleOwner.current
    // Keyed on both owner and observer, so a change to either removes the old registration and
    // adds a new one.
    DisposableEffect(owner, observer) {
        val events = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> observer.onResume()
                Lifecycle.Event.ON_PAUSE -> observer.onPause()
                else -> Unit
            }
        }
        owner.lifecycle.addObserver(events)
        onDispose { owner.lifecycle.removeObserver(events) }
    }
}
