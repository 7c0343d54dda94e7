/*
 * Suspend callback that ignores its argument and refreshes the view model's schedule.
 */
package app.schedule

class LoadScheduleContinuation(
    val viewModel: TeamScheduleViewModel
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        viewModel.refreshSchedule()
    }

}
