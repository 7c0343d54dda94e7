/*
 * Holds the remove-ads screen state and turns billing activity into it. At construction it seeds
 * price and period from the current purchasesFlow value. It then launches two coroutines in
 * viewModelScope: one forwards billing events to onPurchaseResult, and the other logs the screen
 * view and keeps price and period in step with purchasesFlow. onPurchaseResult clears loading,
 * picks a message resource and sets closeScreen. state, message and loading are exposed read-only,
 * while mutableLoading and purchaseJob are internal handles that onPurchaseResult resets.
 */
package app.removeads

import analytics.AnalyticsTracker
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nav.AppInfo
import app.nav.ScreenEvent
import app.products.periodText
import app.products.priceText
import app.settings.AppInfoImpl
import app.settings.ScheduleTextFormatter
import app.theme.DefaultBackgroundColor
import app.billing.DelegateState
import app.billing.FlagState
import com.selterex.app.billing.PendingState
import app.billing.PurchaseManager
import com.selterex.app.billing.PurchaseResult
import com.selterex.domain.model.app.isWomenOnly
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RemoveAdsViewModel(
    internal val billingClient: PurchaseManager,
    private val tracker: AnalyticsTracker,
    private val resources: ScheduleTextFormatter,
    appInfo: AppInfo,
) : ViewModel() {
    /**
     * A null details value gives an empty price and "per year"; the collector in init applies the
     * same defaults, so the first and later values match.
     */
    private val _state =
        MutableStateFlow(
            RemoveAdsState(
                price = billingClient.purchasesFlow.value?.priceText() ?: "",
                period = billingClient.purchasesFlow.value?.periodText() ?: "per year",
                backgroundColor =
                    if ((appInfo as AppInfoImpl).app.isWomenOnly) Color(0xFF6C48CB) else DefaultBackgroundColor,
                closeScreen = false,
            ),
        )
    val state = _state.asStateFlow()

    private val _message = MutableStateFlow<Int?>(null)
    val message = _message.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()
    /**
     * Unlike loading, this hands the writable flow to code in the same module.
     */
    internal val mutableLoading get() = _loading

    internal var purchaseJob: Job? = null

    init {
        // Each collect suspends while its flow is active, so the two collections need separate
        // coroutines to run side by side.
        viewModelScope.launch(block = PurchaseStatusCollector(this))
        viewModelScope.launch {
            tracker.trackScreen(ScreenEvent.RemoveAds)
            billingClient.purchasesFlow.collect { details ->
                _state.value = _state.value.copy(
                    price = details?.priceText() ?: "",
                    period = details?.periodText() ?: "per year",
                )
            }
        }
    }

    internal fun onPurchaseResult(event: PurchaseResult) {
        // Any result ends the pending purchase attempt, so its job is cancelled and cleared before
        // the state changes.
        purchaseJob?.cancel()
        purchaseJob = null
        // Only FlagState closes the screen; pending, error and unknown results write false.
        val closeScreen = event is FlagState
        val messageRes =
            when (event) {
                is FlagState -> if (event.enabled) R.string.purchase_restored else R.string.purchase_success
                is PendingState -> R.string.purchase_pending
                is DelegateState ->
                    when (event.delegate.ordinal) {
                        // The mapping uses the delegate's enum ordinal, so reordering that enum
                        // changes the message shown; ordinal 4 and ordinals above 6 give null.
                        0 -> R.string.purchase_error_connection
                        1 -> R.string.purchase_error_already_owned
                        2 -> R.string.purchase_error_item_unavailable
                        3 -> R.string.purchase_error_unavailable
                        5 -> R.string.purchase_error_generic
                        6 -> R.string.purchase_no_purchases
                        else -> null
                    }
                else -> null
            }
        _loading.value = false
        // A null resource leaves the previous message in place instead of clearing it.
        if (messageRes != null) {
            _message.value = messageRes
        }
        // Example: FlagState with enabled true sets purchase_restored and closeScreen true, the
        // flag DelayedAction checks.
        _state.value = _state.value.copy(closeScreen = closeScreen)
    }
}
