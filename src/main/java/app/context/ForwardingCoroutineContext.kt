/*
 * Wraps a coroutine context and forwards get, fold, equals and hashCode to it. Plus and minusKey
 * return a new wrapper around the changed context.
 */
package app.context

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class ForwardingCoroutineContext(val delegate: CoroutineContext) : CoroutineContext {
    @OptIn(ExperimentalStdlibApi::class)
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val newDelegate = delegate.minusKey(key)
        val dispatcherKey = CoroutineDispatcher.Key
        val oldDispatcher = get(dispatcherKey)
        val newDispatcher = newDelegate.get(dispatcherKey)
        if (oldDispatcher is InfoRow && oldDispatcher != newDispatcher) oldDispatcher.mode = 0
        return ForwardingCoroutineContext(newDelegate)
    }

    override fun equals(other: Any?): Boolean {
        return delegate.equals(other)
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return delegate.fold(initial, operation)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun plus(context: CoroutineContext): CoroutineContext {
        // Example: adding a different dispatcher to a context whose dispatcher is an InfoRow sets
        // that InfoRow's mode to 0, while adding a non-dispatcher element leaves it untouched.
        val newDelegate = delegate.plus(context)
        val dispatcherKey = CoroutineDispatcher.Key
        val oldDispatcher = get(dispatcherKey)
        val newDispatcher = newDelegate.get(dispatcherKey)
        if (oldDispatcher is InfoRow && oldDispatcher != newDispatcher) oldDispatcher.mode = 0
        return ForwardingCoroutineContext(newDelegate)
    }

    override fun toString(): String {
        return "ForwardingCoroutineContext(delegate=$delegate)"
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return delegate.get(key)
    }
}
