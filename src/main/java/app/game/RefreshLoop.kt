/*
 * Fetches once, then polls forever, choosing each wait from the game's timing; the loop ends only
 * when the coroutine is cancelled.
 */
package app.game

import com.selterex.domain.model.app.getGameUpdateInterval
import com.selterex.domain.model.game.isCompleteOrCancelled
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import java.time.Instant
import kotlin.time.toJavaDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class RefreshLoop(private val viewModel: GameDetailViewModel) {
    suspend operator fun invoke() {
        withContext(viewModel.mainDispatcher) {
            GameFetchAndRefresh(viewModel)(this)
        }

        while (true) {
            // Example: for a start at 19:00 and now 19:03, 19:05 is after now, giving true and the
            // league interval; at 19:10 it gives false and refreshIntervalMs. A complete game
            // gives false, and no game gives true and then 15 seconds.
            val stop = viewModel.currentGame()?.let {
                when (it.isCompleteOrCancelled) {
                    true -> false
                    false -> (it.start + 5.minutes.toJavaDuration()).isAfter(Instant.now())
                }
            } ?: true

            delay(when (stop) {
                false -> viewModel.refreshIntervalMs
                true -> viewModel.currentGame()?.appLeague?.getGameUpdateInterval() ?: 15.seconds
            })

            withContext(viewModel.mainDispatcher) {
                GameFetchAndRefresh(viewModel)(this)
            }
        }
    }
}
