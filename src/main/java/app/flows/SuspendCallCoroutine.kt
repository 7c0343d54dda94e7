/*
 * Suspends while the view model applies its start route.
 */
package app.flows

suspend fun StartViewModel.suspendCallCoroutine() {
  applyStartRoute()
}
