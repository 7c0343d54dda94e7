package app.scores.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.screen.NewsScreenActions

/** Tells [actions] when the screen pauses and resumes while it is composed. */
@Composable
fun ObserveEvents(actions: NewsScreenActions) {
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner, actions) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> actions.onPause()
                Lifecycle.Event.ON_RESUME -> actions.onResume()
                else -> Unit
            }
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
