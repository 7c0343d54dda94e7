package app.screen

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

// Loads right away, then once more after 30 seconds.
internal suspend fun delayedRefresh(viewModel: StandingsViewModel) {
    viewModel.loadStandings()
    // Suspends without blocking; if the calling coroutine is cancelled here, the second load never
    // runs.
    delay(30.seconds)
    viewModel.loadStandings()
}
