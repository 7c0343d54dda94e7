/*
 * Lays out the team list in a LazyListScope: one lazily built row per team of the TeamListState,
 * then a single footer. Row count and keys come from the state, and each row gets both tap
 * callbacks.
 */
package app.dialog

import androidx.compose.foundation.lazy.LazyListScope
import app.dispatch.LambdaSwitch
import app.teamlist.TeamListFooter
import app.teamlist.TeamListItems
import app.teamlist.TeamListState

/** The team list's rows and footer (LazyListScope): first the TeamListState, then the team and alarm taps. */
class TeamListContentLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val lazy = value as LazyListScope
        val state = firstCapture as TeamListState
        // The count is read once per call, so the state's items decide how many rows exist.
        val count = (state.items as Z9.a_2<*>).a()
        val items = LambdaSwitch(state, 8)
        val onTeamTap = secondCapture as Function1<*, *>
        val onAlarmTap = thirdCapture as Function1<*, *>
        val listItems = TeamListItems(state, onTeamTap, onAlarmTap)
        // The LambdaSwitch goes in as the key function, so each row's key is taken from the state
        // by index.
        lazy.items(count, items, itemContent = f0.c_2(true, 827781369, listItems))
        // Added after all rows, the footer is always the list's last entry.
        lazy.item(content = TeamListFooter.content)
        return Unit
    }
}
