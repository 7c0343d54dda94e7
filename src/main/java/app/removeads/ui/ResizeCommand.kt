/*
 * Draws the remove-ads sheet from three view-model flows: the billing state, the loading flag and
 * the message. On tap it starts a purchase. startPurchase first turns the loading flag on and
 * parks a job that clears the flag only when that job is cancelled. It then launches the store
 * flow with the first offer of the loaded product. While the job is set, further taps are ignored,
 * and the flag stays on until the job is cancelled.
 */
package app.removeads.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.removeads.DelayedAction
import app.removeads.RemoveAdsContent
import app.removeads.RemoveAdsViewModel
import com.android.billingclient.api.BillingFlowParams
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/** The remove-ads sheet: the subscription's price and period from the billing state, and its purchase. */
object ResizeCommand {
    /**
     * The message is a string resource id and is looked up only when shown.
     */
    @Composable
    fun RemoveAdsSheet(viewModel: RemoveAdsViewModel, onClose: () -> Unit) {
        val state by viewModel.state.collectAsState()
        val loading by viewModel.loading.collectAsState()
        val message by viewModel.message.collectAsState()
        val context = LocalContext.current
        // A verified purchase closes the sheet after a short pause.
        LaunchedEffect(state) { DelayedAction(state, onClose)(this) }
        Column(
            Modifier.fillMaxWidth().background(state.backgroundColor).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.remove_ads_title), color = Color.White, style = MaterialTheme.typography.titleLarge)
            // An empty price, such as before product details load, hides the price line while the
            // period line still shows.
            if (state.price.isNotEmpty()) Text(state.price, color = Color.White, style = MaterialTheme.typography.headlineMedium)
            Text(state.period, color = Color.White)
            message?.let { Text(stringResource(it), color = Color.White, modifier = Modifier.padding(top = 8.dp)) }
            // While loading, the progress content takes the place of the subscribe button, so the
            // button can't be tapped.
            if (loading) {
                RemoveAdsContent()
            } else {
                // The billing flow needs an Activity, so the composition's context must be one;
                // the cast throws otherwise.
                Button(onClick = { startPurchase(viewModel, context as Activity) }, modifier = Modifier.padding(top = 16.dp)) {
                    Text(stringResource(R.string.remove_ads_subscribe))
                }
            }
        }
    }

    /** Opens the store's purchase flow for the first subscription offer; the server verifies the result. */
    private fun startPurchase(viewModel: RemoveAdsViewModel, activity: Activity) {
        // A set purchaseJob means a purchase is already under way, and this tap does nothing.
        if (viewModel.purchaseJob != null) return
        viewModel.mutableLoading.value = true
        // The job only waits. Its finally block clears the loading flag on cancellation, so
        // cancelling purchaseJob is what ends the loading state.
        viewModel.purchaseJob = viewModel.viewModelScope.launch {
            try {
                awaitCancellation()
            } finally {
                viewModel.mutableLoading.value = false
            }
        }
        // Both early returns leave the job and the loading flag as set above, and no store flow
        // opens.
        val details = viewModel.billingClient.productDetails.value ?: return
        val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offerToken).build()
        // The flow opens over the given activity with a single product and its first offer token.
        viewModel.billingClient.client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build())
    }
}
