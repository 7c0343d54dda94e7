/*
 * Forwards values downstream only while the view model is enabled, casting each one to the type
 * its mode picks.
 */
package app.game

import com.selterex.domain.model.alarm.AlarmMessage
import kotlinx.coroutines.flow.FlowCollector

internal class FlowMapper(
    private val mode: Int,
    private val upstream: FlowCollector<Any?>,
    private val viewModel: GameDetailViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Mode 0 expects an AlarmMessage and any other mode expects a Map; a value of the wrong
        // type throws ClassCastException.
        when (mode) {
            0 -> {
                if (viewModel.enabled) {
                    upstream.emit(value as AlarmMessage)
                }
            }
            else -> {
                if (viewModel.enabled) {
                    upstream.emit(value as Map<Int, Throwable>)
                }
            }
        }
    }
}
