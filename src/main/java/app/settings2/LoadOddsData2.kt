/*
 * Returns the first value StageBranchingFlow emits over preferences for argument 6.
 */
package app.settings2

import kotlinx.coroutines.flow.first

suspend fun LoadOddsData(store: AppSettings): Any? {
    val data = with(store) { context.dataStore }.data
    return StageBranchingFlow(data, store, 6).first()
}
