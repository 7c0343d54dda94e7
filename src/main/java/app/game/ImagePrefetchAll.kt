/*
 * Passes straight through to the tip provider's prefetchAll and does nothing else.
 */
package app.game

internal class ImagePrefetchAll(
    private val viewModel: GameDetailViewModel,
    private val imageType: TeamEvent
) {
    suspend operator fun invoke() {
        viewModel.tipProvider.prefetchAll()
    }
}
