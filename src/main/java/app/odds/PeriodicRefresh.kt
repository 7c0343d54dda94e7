package app.odds

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

// Refreshes the view model after 5 seconds and again after 30 more seconds.
internal class PeriodicRefresh(private val viewModel: OddsViewModel) {
    suspend operator fun invoke() {
        val delaysMillis = intArrayOf(5, 30)
        for (i in delaysMillis.indices) {
            // The values are seconds, so refreshes run 5 s and 35 s after start. Cancelling during
            // a delay skips the rest.
            val delayTime = delaysMillis[i].toDuration(DurationUnit.SECONDS)
            delay(delayTime)

            with(viewModel) {
                refresh()
            }
        }
    }
}
