/*
 * Stores the state holder's freshly computed theme into its theme value.
 */
package unnamed

import app.flows.StartViewModel

suspend fun refreshTeamState(viewModel: StartViewModel) {
    val provider = viewModel.stateHolderLazy.value
    val theme = provider.computeTheme()
    provider.theme.value = theme
}
