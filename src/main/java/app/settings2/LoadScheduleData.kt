/*
 * Returns the first value StageBranchingFlow emits over preferences for argument 1.
 */
package app.settings2

import kotlinx.coroutines.flow.first

suspend fun LoadScheduleData(store: AppSettings): Any? {
    val data = with(store) { context.dataStore }.data
    return StageBranchingFlow(data, store, 1).first()
}
