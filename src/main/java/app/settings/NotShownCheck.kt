/*
 * Tells whether one tip is missing from the loaded tip state's actions.
 */
package app.settings

class NotShownCheck(
    private val tipManager: TipStateManager,
    private val tip: TeamEvent,
) {
    suspend fun check(): Boolean {
        val tipState = tipManager.loadTipState()
        return tipState.actions.contains(tip) == false
    }
}
