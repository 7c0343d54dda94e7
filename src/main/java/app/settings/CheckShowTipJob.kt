package app.settings

import androidx.compose.ui.unit.dp
import app.logging.Log2
import instants.plus
import app.tips.TipState
import app.ui.TeamFilter
import com.sports.schedules.scores.basketball.women.wnba.R
import java.time.Instant
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Checks the state of the tips and decides which to and how to show at the given point
 */
suspend fun checkShowTipJob(scope: CoroutineScope, viewModel: TipStateManager, tipTarget: Marker) {
    val prevTipState = viewModel.loadTipState()
    Log2.log(Log2.loggerFor(scope), "checkShowTip for $tipTarget, state=$prevTipState", false)

    // Stop if all the tips have been shown or if the "maybe show again" interval has not passed yet
    if (prevTipState.actions.size == TeamEvent.entries.size) {
        return
    }
    // Earliest instant at which another tip may appear.
    val lastShown = prevTipState.lastTipShown + viewModel.refreshInterval
    if (lastShown > Instant.now()) {
        return
    }

    val dispatcher = viewModel.dispatcher

    // Check if we can display the tip for the corresponding event marker
    when (tipTarget) {
        is GameOffset -> {
            if (!viewModel.settings.shouldShowTip()) return

            // Tip-store reads run on the view model's dispatcher; state writes stay on the
            // caller's context.
            val phase1NotShown = withContext(dispatcher) {
                viewModel.isTipUnseen(TeamEvent.TeamLogo)
            }
            if (!phase1NotShown) return

            // Display the tip for the team logo
            delay(1.toDuration(DurationUnit.SECONDS))

            viewModel.mutableTipState.value = TipState(
                width = 220.dp,
                offset = tipTarget.offset,
                position = androidx.compose.ui.Alignment.Start,
                messageResId = R.string.tip_team_logo,
                action = TeamEvent.TeamLogo,
                isCurrentlyShown = true
            )
            // Marked right after publishing, so later checks skip this tip.
            viewModel.markTipSeen(TeamEvent.TeamLogo)
        }
        is MenuTipTarget -> {
            val phase3NotShown = withContext(dispatcher) {
                viewModel.isTipUnseen(TeamEvent.Menu)
            }

            // Only check the schedule filter tip once the menu tip has been shown
            if (phase3NotShown) {
                delay(2.toDuration(DurationUnit.SECONDS))
                viewModel.mutableTipState.value = TipState.Menu
                viewModel.markTipSeen(TeamEvent.Menu)
            } else {
                // At most one tip is published per call.
                val phase4NotShown = withContext(dispatcher) {
                    viewModel.isTipUnseen(TeamEvent.ScheduleFilter)
                }
                if (!phase4NotShown) return

                // Display the tip for the schedule filter
                delay(2.toDuration(DurationUnit.SECONDS))
                // Screen width in dp, e.g. 1080 px at density 2.625 gives 411, so the x offset is
                // 181.
                val dpWidth = viewModel.context.resources.displayMetrics.widthPixels /
                        viewModel.context.resources.displayMetrics.density

                viewModel.mutableTipState.value = TipState(
                    width = 220.dp,
                    offset = TeamFilter(dpWidth.roundToInt() - 230, 2),
                    position = androidx.compose.ui.Alignment.End,
                    messageResId = R.string.tip_schedule_filter,
                    action = TeamEvent.ScheduleFilter,
                    isCurrentlyShown = true
                )
                viewModel.markTipSeen(TeamEvent.ScheduleFilter)
            }
        }
    }
}
