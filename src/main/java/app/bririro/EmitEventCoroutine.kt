/*
 * Once observeFilter returns, records a screen view event with the view model's current tab and
 * section indices.
 */
package app.bririro

import app.nav.BririRoViewEvent

internal class EmitEventCoroutine(private val viewModel: BririRoViewModel) {
    suspend fun run() {
        viewModel.observeFilter()
        viewModel.tracker.trackScreen(BririRoViewEvent(viewModel.tabIndex, viewModel.sectionIndex))
    }
}
