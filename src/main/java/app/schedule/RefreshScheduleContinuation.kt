/*
 * Suspend block taking a coroutine scope that only calls refreshSchedule on the view model.
 */
package app.schedule

import kotlinx.coroutines.CoroutineScope as y_2

class RefreshScheduleContinuation(
    val viewModel: TeamScheduleViewModel
) : suspend (y_2) -> Unit {

    override suspend fun invoke(scope: y_2) {
        viewModel.refreshSchedule()
    }

}
