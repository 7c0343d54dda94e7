package app.codec

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs one of the Java coroutine bodies (a SuspendLambda over a CoroutineScope, built without a
 * continuation) as `Body(args)()`, and gives its result.
 */
suspend operator fun ((CoroutineScope, Continuation<Any?>) -> Any?).invoke(): Any? = coroutineScope {
    suspendCoroutineUninterceptedOrReturn { completion -> this@invoke(this, completion) }
}
