/*
 * Initial load step that only starts filter observation in the view model.
 */
package app.bririro

internal class InitialLoadCoroutine(private val viewModel: BririRoViewModel) {
    suspend fun run() {
        viewModel.observeFilter()
    }
}
