/*
 * Returns the first value StageBranchingFlow emits over preferences for argument 8.
 */
package app.settings2

import kotlinx.coroutines.flow.first

suspend fun LoadStandingsData(store: AppSettings): Any? {
    val data = with(store) { context.dataStore }.data
    return StageBranchingFlow(data, store, 8).first()
}
