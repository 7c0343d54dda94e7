/*
 * Refreshes by rerunning the view model's full tab loading.
 */
package app.stats.leaders

class RefreshTabContinuation(
    private val viewModel: BririRoViewModel,
) {
    suspend operator fun invoke() {
        viewModel.loadTabs()
    }
}
