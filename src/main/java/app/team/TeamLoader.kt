/*
 * Suspending entry point that only calls refreshState on the TeamViewModel given as context.
 */
package app.team

context(viewModel: TeamViewModel)
suspend fun TeamLoader() = viewModel.refreshState()
