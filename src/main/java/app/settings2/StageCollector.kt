package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Passes on the value of one [stage] of [AppSettings] (see AppSettings.valueAt) from each snapshot. */
class StageCollector(
    private val collector: FlowCollector<Any?>,
    private val settings: AppSettings,
    private val stage: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collect(value)
    }

    suspend fun collect(value: Any?): Any? {
        collector.emit(settings.valueAt(value as Preferences, stage))
        return Unit
    }
}
