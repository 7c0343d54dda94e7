package app.ranking

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/** The main screen's keep-screen-on setting ([kind] 6) applied to its view; null counts as off. */
class ViewFlowCollector(private val view: View, private val kind: Int) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        view.keepScreenOn = value ?: false
    }
}
