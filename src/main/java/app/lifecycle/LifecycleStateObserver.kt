/*
 * Ties an AlarmDatabase held in a shared Ref to lifecycle events. On resume the factory builds one
 * from the owner; on pause it is closed and dropped. Every other event is ignored.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

internal class LifecycleStateObserver(private val owner: InjuryUiState, private val holder: Ref.ObjectRef<AlarmDatabase?>, private val factory: (InjuryUiState) -> AlarmDatabase?) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {

        when (event) {
            Lifecycle.Event.ON_RESUME -> holder.element = factory.invoke(owner)
            Lifecycle.Event.ON_PAUSE -> {
                holder.element?.close()

                // Clearing after close means later readers of the holder see null rather than a
                // closed instance.
                holder.element = null
            }
            else -> {}
        }
    }
}
