/*
 * Sets keepScreenOn from the first featureFlags value, with null meaning false, then collects
 * later values into a ViewFlowCollector.
 */
package unnamed

import android.view.View
import app.flows.StartViewModel
import app.ranking.ViewFlowCollector
import kotlinx.coroutines.flow.first

suspend fun keepScreenOn(view: View, viewModel: StartViewModel) {
    view.keepScreenOn = viewModel.featureFlags.first() ?: false
    viewModel.featureFlags.collect(ViewFlowCollector(view, 6))
}
