package app.game

import app.nav.GameScreen
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/**
 * Tracks the game screen, then hands the current filter on after a one second delay.
 */
internal class DelayedPrefetch(private val viewModel: GameDetailViewModel) {
    suspend operator fun invoke() {
        // The screen is tracked right away, before the delay.
        viewModel.currentGame()?.let {
            viewModel.tracker.trackTypedEvent(GameScreen(it))
        }

        delay(1.seconds)
        // If stateMapper is still null after the second, nothing is handed on.
        val teamFilter = viewModel.stateMapper ?: kotlin.run {
            return
        }

        val offset = GameOffset(teamFilter)
        viewModel.tipProvider.update(offset)
    }
}
