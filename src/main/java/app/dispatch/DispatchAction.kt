/*
 * Packs a numeric selector and two untyped values into one no-argument function, so that invoking
 * it casts target and argument to the types that selector expects and runs the matching branch.
 * Most branches pull one id, link or analytics field out of a clicked row and pass it to a
 * callback held in target. The rest trim a navigation back stack, start a Play Billing purchase,
 * unregister a network callback, clear alert preferences, build enum and JSON element name tables,
 * or resolve strings through a resolver. Side-effect branches return Unit and the others return
 * what they build. Nothing is kept between calls, so each invoke reads only the three fields and
 * the current state of the objects they point to.
 */
package app.dispatch

import A1.D0_2
import A1.F0_2
import A1.G0_2
import Yb.b0_2
import alertinfo.AlertInfoDialogViewModel
import alertinfo.AlertInfoSheetViewModel
import alerts.AlertState
import alerts.GameAlertType
import alerts.TeamAlertType
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.selterex.domain.model.alarm.AlarmKey
import figma.FigmaMapEntry
import figma.FigmaRectangle
import figma.FigmaText
import figma.TeamImage
import figma.TeamOverlayEllipse
import figma.TeamOverlayRectangle
import figma.TeamShadow
import games.GameItem
import games.GameSummaryItem
import app.notification.ui.e0_2
import app.notification.ui.f0_2
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.serialization.json.internal.JsonException
import links.Link
import links.Row
import app.logging.logError
import app.logging.logError as logFailure
import app.logging.logInfo
import app.logging.loggerFor
import player.PlayerClick
import player.PlayerRowClick
import app.removeads.RemoveAdsViewModel
import schedule.ScheduleItem
import schedule.ScheduleSection
import services.AnalyticsData
import services.NetworkMonitor
import app.settings.NetworkStateCallback
import teams.Item
import tips.ClickParams

/**
 * The meaning of target and argument is fixed by selector alone, and a pair whose runtime types
 * don't fit that branch fails with ClassCastException only when invoked, never at construction.
 */
class DispatchAction(
    @JvmField val selector: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : (() -> Any?) {

    /**
     * Builds a selector 0 action, so invoking it pops the back stack held by state down to and
     * including popUpTo.
     */
    constructor(state: NavigatorState, popUpTo: NavBackStackEntry, saveState: Boolean) : this(0, state, popUpTo)

    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                val state = target as NavigatorState
                val popUpTo = argument as NavBackStackEntry
                // Locking state.a makes the read of the current list and the write of the trimmed
                // one a single step for any other code that locks the same object, so no
                // concurrent update is lost in between.
                synchronized(state.a) {
                    val backStack = state.b
                    // Keeps every entry that comes before popUpTo.
                    backStack.value = backStack.value.takeWhile {
                        // With a back stack of A, B, C and popUpTo B the result is just A; if
                        // popUpTo is absent the list is unchanged, and if it is the first entry
                        // the list becomes empty.
                        it != popUpTo
                    }
                }
                return Unit
            }
            1 -> {
                val navigator = target as C3.t_2
                val entry = argument as NavBackStackEntry
                val force = false
                navigator.f(entry, force)
                return Unit
            }
            2 -> {
                val click = argument as PlayerRowClick
                val firstId = click.firstId
                val secondId = click.secondId
                (target as (Int?, Int?) -> Unit).invoke(firstId, secondId)
                return Unit
            }
            3 -> {
                val clickEvent = target as (Int?) -> Unit
                val teamId = (argument as PlayerClick).teamId
                clickEvent.invoke(teamId)
                return Unit
            }
            4 -> {
                val clickEvent = target as (AlarmKey) -> Unit
                val clickedAlertType = (argument as AlertState).alertType
                // A game alert becomes a GameAlarm keyed by its game id and a team alert becomes a
                // TeamAlarm keyed by its team id; the when has no else branch, so it compiles only
                // while these two cases cover the alert type.
                val alarmKey = when (clickedAlertType) {
                    is GameAlertType -> AlarmKey.GameAlarm(clickedAlertType.gameId)
                    is TeamAlertType -> AlarmKey.TeamAlarm(clickedAlertType.teamId)
                }
                clickEvent.invoke(alarmKey)
                return Unit
            }
            5 -> {
                val clickEvent = target as (Int?) -> Unit
                val conferenceId = (argument as ScheduleSection).key
                clickEvent.invoke(conferenceId)
                return Unit
            }
            6 -> {
                val rowClick = target as (Int?) -> Unit
                val gameId = (argument as ScheduleItem).gameId
                rowClick.invoke(gameId)
                return Unit
            }
            7 -> {
                val rowClick = target as (Link?) -> Unit
                val url = (argument as Row).url
                rowClick.invoke(url)
                return Unit
            }
            8 -> {
                val function1 = target as (Int?) -> Unit
                val teamId = (argument as Item).teamId
                function1.invoke(teamId)
                return Unit
            }
            9 -> {
                val activity = target as Activity?
                if (activity != null) {
                    val window = activity.window
                    if (window != null) {
                        val keyboardController = A.a_2(argument as View?)
                        val sdk = Build.VERSION.SDK_INT
                        // Picks the insets controller implementation for the running API level.
                        val controller = if (sdk >= 35) {
                            // For example, SDK_INT 33 skips the first test and passes the second,
                            // so F0_2 is used; 35 and above take G0_2, and 29 and below take D0_2.
                            G0_2(window, keyboardController)
                        } else if (sdk >= 30) {
                            F0_2(window, keyboardController)
                        } else {
                            D0_2(window, keyboardController)
                        }
                        controller.d0(false)
                    }
                }
                return Unit
            }
            10 -> {
                val tipsClick = target as (AnalyticsData?) -> Unit
                val analytics = (argument as ClickParams).analytics
                tipsClick.invoke(analytics)
                return Unit
            }
            // Shares its call shape with selector 15: both pass target as a String, an empty type
            // parameter array and a builder made from argument to pa.a_2.q, and they differ only
            // in the kind constant and the builder class.
            11 -> {
                val kind = Wb.c_2.i
                val typeParameters = arrayOf<Wb.g_2>()
                val serializer = argument as Ub.g_2
                val builder = Ub.f_2(serializer, 0)
                return pa.a_2.q(target as String, kind, typeParameters, builder)
            }
            // Android throws IllegalArgumentException when the callback is not currently
            // registered, so running this twice for one registration throws.
            12 -> {
                (target as NetworkMonitor).connectivityManager
                    .unregisterNetworkCallback(argument as NetworkStateCallback)
                return Unit
            }
            13 -> {
                val context = argument as Context
                // The Context must be a ComponentActivity for launchBillingFlow, and because this
                // cast comes before the purchaseJob check, any other Context throws even when a
                // purchase is already running.
                val activity = context as ComponentActivity
                val viewModel = target as RemoveAdsViewModel
                // While a purchase job exists, further calls are no-ops: no billing flow, no
                // logging and no analytics event.
                if (viewModel.purchaseJob == null) {
                    viewModel.mutableLoading.value = true
                    // The job only waits to be cancelled, so loading stays true until purchaseJob
                    // is cancelled or the scope ends, and the finally block then sets it back to
                    // false.
                    viewModel.purchaseJob = viewModel.viewModelScope.launch {
                        try {
                            awaitCancellation()
                        } finally {
                            viewModel.mutableLoading.value = false
                        }
                    }
                    val billingClient = viewModel.billingClient
                    val logger = loggerFor(billingClient)
                    logInfo(logger, "Start Purchase: " + billingClient.productDetails.value, true)
                    val skuDetails = billingClient.productDetails.value
                    // A null productDetails value only logs an error: the billing flow is skipped,
                    // but the remove_ads event below is still logged.
                    if (skuDetails == null) {
                        logError(loggerFor(billingClient), "Start Purchase: Error, skuDetails are null", true)
                    } else {
                        run purchase@{
                            val result = runCatching {
                                // Only the first subscription offer is used; a null offer list, an
                                // empty one or a null token raises an exception that runCatching
                                // catches, so it is logged as a failure together with the product
                                // details.
                                val offerToken = skuDetails.subscriptionOfferDetails?.get(0)?.offerToken
                                    ?: throw RuntimeException("Invalid Offer Token")

                                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(skuDetails)
                                    .setOfferToken(offerToken)
                                    .build()

                                val flowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(listOf(productDetailsParams))
                                    .build()

                                val responseCode =
                                    billingClient.client
                                        .launchBillingFlow(activity, flowParams)
                                        .responseCode

                                if (responseCode != BillingClient.BillingResponseCode.OK) {
                                    logError(
                                        loggerFor(billingClient),
                                        "Purchasing, startRemoveAdsPurchase response: $responseCode",
                                        true
                                    )
                                    // A rejected launch skips the success and failure logging.
                                    return@purchase
                                }
                            }
                            // Reached when the block finishes with an OK response or throws;
                            // success logs Starting Purchase, and any exception is logged with the
                            // product details.
                            val failure = result.exceptionOrNull()
                            if (failure == null) {
                                logInfo(loggerFor(billingClient), "Starting Purchase", true)
                            } else {
                                val failureLogger = loggerFor(billingClient)
                                logFailure("Start Purchase: Error, $skuDetails", failure, failureLogger, true)
                                // Queried for the purchase outcome, which is the same either way.
                                billingClient.connectionState.isConnected()
                            }
                        }
                    }
                    // Logged once for every call that got past the purchaseJob check, whether or
                    // not the billing flow launched.
                    viewModel.analytics.logEvent("remove_ads")
                }
                return Unit
            }
            14 -> {
                val enumSerializer = target as Ub.a_2
                // When c already holds a descriptor it is returned as it is; otherwise a new
                // Yb.x_2 is built from the argument name and the enum count, and each constant's
                // name from b is added with false in array order, so an enum with RED and GREEN
                // gives size 2 and calls j for RED, then GREEN.
                var descriptor: b0_2? = enumSerializer.c as Yb.x_2?
                if (descriptor == null) {
                    val enumValues = enumSerializer.b as Array<Enum<*>>
                    val enumNamesSize = enumValues.size
                    descriptor = Yb.x_2(
                        argument as String,
                        enumNamesSize
                    )
                    for (enumValue in enumValues) {
                        val enumValueName = enumValue.name
                        descriptor.j(enumValueName, false)
                    }
                }
                return descriptor
            }
            15 -> {
                val kind = Wb.l_2.i
                val typeParameters = arrayOf<Wb.g_2>()
                val serializer = argument as Ub.a_2
                val builder = Q(serializer, 15)
                return pa.a_2.q(target as String, kind, typeParameters, builder)
            }
            16 -> {
                val viewModel = target as AlertInfoDialogViewModel
                // The preference for the current event is set to false before the callback runs,
                // and only when both the dialog and its event are non-null; the callback in
                // argument runs in every case.
                viewModel.alertInfoDialog?.event?.let {
                    viewModel.preferences.set(it, false)
                }
                (argument as () -> Unit).invoke()
                return Unit
            }
            17 -> {
                val viewModel = target as AlertInfoSheetViewModel
                // Mirrors selector 16 for the sheet view model, with the same order: preference
                // update first, then the callback.
                viewModel.alertInfoSheet?.event?.let {
                    viewModel.preferences.set(it, false)
                }
                (argument as () -> Unit).invoke()
                return Unit
            }
            18 -> {
                // Maps every alternative name found on an element to that element's index, and the
                // LinkedHashMap keeps the names in the order elements and their names are met.
                val indices = LinkedHashMap<String, Int>()
                val json = argument as Zb.c_2
                val configuration = json.a
                val descriptor = target as Wb.g_2
                ac.o_2.o(descriptor, json)
                val size = descriptor.e()
                for (index in 0 until size) {
                    val elementAnnotations = descriptor.g(index)
                    // Only annotations of type Zb.r_2 are collected, and the list goes to
                    // Z9.n_2.U0, whose result, when non-null, supplies the names array.
                    val annotations = ArrayList<Any?>()
                    for (annotation in elementAnnotations) {
                        if (annotation is Zb.r_2) {
                            annotations.add(annotation)
                        }
                    }
                    val serialName = Z9.n_2.U0(annotations) as Zb.r_2?
                    if (serialName != null) {
                        val names: Array<String>? = serialName.names
                        if (names != null) {
                            for (name in names) {
                                // The message wording depends on the descriptor kind: Wb.k_2.h
                                // gives enum value, and any other kind gives property.
                                val changedName = if (descriptor.kind == Wb.k_2.h) "enum value" else "property"
                                // Any repeat throws, whether it comes from another element or from
                                // the same one; for example, names a and b on element 0 map both
                                // to 0, and then b on element 1 raises the JsonException.
                                if (indices.containsKey(name)) {
                                    throw JsonException(
                                        "The suggested name '$name' for $changedName ${descriptor.f(index)} is already one" +
                                                " of the names for $changedName " +
                                                "${descriptor.f((Z9.A_2.c0(name, indices) as Number).toInt())} in $descriptor"
                                    )
                                }
                                indices[name] = index
                            }
                        }
                    }
                }
                // When no element carries alternative names, the branch returns Z9.w_2.a instead
                // of the empty map.
                return if (indices.isEmpty()) Z9.w_2.a else indices
            }
            // Selectors 19 through 25 all do the same thing for different owner types: they
            // resolve the argument string through the target's resolver and return the result
            // unchanged.
            19 -> {
                return (target as FigmaMapEntry).resolver.resolve(argument as String)
            }
            20 -> {
                return (target as FigmaRectangle).resolver.resolve(argument as String)
            }
            21 -> {
                return (target as TeamImage).resolver.resolve(argument as String)
            }
            22 -> {
                return (target as TeamOverlayRectangle).resolver.resolve(argument as String)
            }
            23 -> {
                return (target as TeamOverlayEllipse).resolver.resolve(argument as String)
            }
            24 -> {
                return (target as TeamShadow).resolver.resolve(argument as String)
            }
            25 -> {
                return (target as FigmaText).resolver.resolve(argument as String)
            }
            // Selectors 26 and 27 differ only in the item type whose gameId is forwarded to the
            // callback.
            26 -> {
                val eventDetails = target as (Int?) -> Unit
                val gameId = (argument as GameItem).gameId
                eventDetails.invoke(gameId)
                return Unit
            }
            27 -> {
                val eventDetails = target as (Int?) -> Unit
                val gameId = (argument as GameSummaryItem).gameId
                eventDetails.invoke(gameId)
                return Unit
            }
            28 -> {
                // The c and d fields of the source go, together with the owner, into e0_2, and the
                // kc.c_2 wrapping it is the value returned.
                val source = argument as app.notification.ui.W_2
                val element = source.c
                val key = source.d
                val owner = target as f0_2
                val inner = e0_2(owner, element, key)
                return kc.c_2(inner)
            }
            else -> {
                // Every selector outside 0 to 28, negatives included, reaches this branch: the
                // value that xc.l_2.Q makes from target's I() is split on the delimiters in
                // argument's B, and the list of pieces is returned.
                val text = xc.l_2.Q((target as jc.b0_2).I())
                val delimiters = (argument as lc.s_2).B
                return text.split(*delimiters)
            }
        }
    }
}
