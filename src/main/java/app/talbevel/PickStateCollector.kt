/*
 * Calls notifyIfOffline on the view model's messaging, so it must run inside a coroutine.
 */
package app.talbevel

suspend fun PickStateCollector(viewModel: DraftPickViewModel) {
    val messaging = viewModel.messaging
    messaging.notifyIfOffline()
}
