package settings

internal class RestoreSubscriptionJob(
    private val viewModel: SettingsViewModel
) {

    suspend fun run() {
        // "feedback" is tracked only after restoreFeedback returns without throwing.
        viewModel.teamRepository.restoreFeedback()
        viewModel.tracker.trackEvent("feedback")
    }
}
