package settings

import app.nav.TypedEvent
import app.settings.GameSourceCollector

internal class RestoreSubscriptionJob(
    private val viewModel: SettingsViewModel
) {

    suspend fun run() {
        // "feedback" is tracked only after the diagnostics were sent without throwing.
        GameSourceCollector(viewModel.deviceDiagnostics).collect()
        viewModel.tracker.trackTypedEvent(TypedEvent("feedback"))
    }
}
