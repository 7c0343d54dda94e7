/*
 * Cleanup for a disposable effect, with the work chosen by kind. Kind 0 completes a dialog entry's
 * transition and drops the entry from a state list. Kind 1 saves a registry's values into the
 * holder's map. Kind 2 detaches a lifecycle observer and releases its handle. Any other kind
 * removes a key from a list and from a scope's size map.
 */
package app.dialog

import androidx.lifecycle.LifecycleOwner

import animation.TransitionScope

import app.dispatch.NavBackStackEntry

import kotlin.jvm.internal.Ref

import app.lifecycle.LifecycleStateObserver
import lifecycles.ObserverHandle

import runtime.DisposableEffectResult

import saveable.Holder
import saveable.Store

import snapshots.StateList

class DisposeAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : DisposableEffectResult {

    /**
     * Reorders its arguments: the key goes to first, the scope to second and the entries to third,
     * matching the default branch.
     */
    constructor(entries: StateList?, key: Any?, scope: TransitionScope?) : this(key, scope, entries, 3)

    override fun dispose() {
        when (kind) {
            0 -> {
                val navigator = first as DialogNavigator
                val records = second as NavBackStackEntry?
                navigator.state().markTransitionComplete(records)
                (third as StateList).remove(records)
            }

            1 -> {
                val holder = first as Holder
                val key = second
                // The store entry for key is removed in every case. Values are saved only when the
                // removed entry was this same registry, and an empty values result removes key
                // from the map instead.
                val registry = third as Store?
                if (holder.store.remove(key) === registry) {
                    val values = registry!!.values()
                    if (values.isEmpty()) {
                        holder.map.remove(key)
                    } else {
                        holder.map.put(key, values)
                    }
                }
            }

            2 -> {
                val lifecycleOwner = first as LifecycleOwner
                val observer = second as LifecycleStateObserver?
                lifecycleOwner.lifecycle.b(observer)
                ((third as Ref.ObjectRef<*>).element as ObserverHandle?)?.release()
            }

            else -> {
                (third as StateList).remove(first)
                (second as TransitionScope).sizeMap.remove(first)
            }
        }
    }
}
