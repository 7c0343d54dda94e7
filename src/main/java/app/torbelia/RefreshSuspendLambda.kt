/*
 * Calls awaitConnection on the view model's messaging object and returns once that suspending call
 * does; RosterLoadContinuation launches it after a failed roster load.
 */
package app.torbelia

import coroutines.CoroutineScope2

/**
 * Launched after a failed roster load.
 */
internal class RefreshSuspendLambda(
    private val viewModel: RosterViewModel,
) : suspend (CoroutineScope2) -> Unit {

    override suspend fun invoke(scope: CoroutineScope2) {
        val connectivityNotifier = viewModel.messaging
        connectivityNotifier.awaitConnection()
    }
}
