/*
 * Records that a tip event has happened, saving only when the event is new and the stored set is
 * not already full at TeamEvent.totalCount(). The save keeps lastTipShown and runs on the
 * manager's dispatcher.
 */
package app.settings

import kotlinx.coroutines.withContext

class TipShownLambda(
    private val manager: TipStateManager,
    private val event: TeamEvent
) {
    suspend operator fun invoke() {
        val tipState = manager.loadTipState()

        if (tipState.actions.size == TeamEvent.totalCount() || tipState.actions.contains(event)) {
            return
        }

        val actions = tipState.actions.toMutableSet()
        actions.add(event)
        withContext(manager.dispatcher) {
            TipStateSaveLambda(manager, TipState(actions, tipState.lastTipShown)).invoke()
        }
    }
}
