/*
 * Renders one ad slot of a screen in Compose. AdBanner gets the screen's provider, stops when ads
 * are removed, and keeps one controller per provider, screen and position. The screen's lifecycle
 * drives that controller, and its state store supplies the current slot. AdSlotContent picks a
 * view by the slot's network: AdMob native or banner, APS, Nimbus, or the house banner, which
 * AdSlot, createAdView and updateAdView load into a web view. Every view reports its events
 * through the provider, which can move the controller on to the next slot.
 */
package app.ads

import adprovider.LocalAdSlotProvider
import ads.AdWebViewClient
import ads.StandingsViewModel as AdRequestUrl
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.advertising.AdSlotProvider
import app.ads2.AdEvent
import app.ads2.AdFailure
import app.ads2.AdPlacement
import app.ads2.ExposureChangeCommand
import app.ads2.FooterPlacement
import app.ads2.UniqueAdSlot
import app.ads3.AdLoadingAction
import app.ads3.AdSlotUpdater
import app.ads3.AdSlotBinder
import ads.AdViewCleaner
import ads.ApsAdSetup
import app.ads3.AdMobNativeLoader
import app.ads3.AdRefreshTimer
import app.ads3.JobCanceller
import app.ads3.WebViewFactory
import app.nav.NavRoute
import com.selterex.app.ui.views.ad.AdMobNativeView
import com.selterex.domain.model.ads.AdNetwork
import com.selterex.domain.model.ads.AdScreen
import com.selterex.domain.model.ads.AdType
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/** The waterfall a screen's banners take. */
fun placementFor(screen: AdScreen) = when (screen) {
    is AdScreen.Schedule -> AdPlacement.SCHEDULE
    // News is matched by equality, but Schedule is matched by type because it carries an id; every
    // other screen uses the banner waterfall.
    AdScreen.News -> AdPlacement.NEWS
    else -> AdPlacement.BANNER
}

/**
 * One ad slot of a screen: its controller picks the next slot of the waterfall, the slot is
 * rendered by its network, and the refresh timer moves on. Nothing is shown once ads are removed.
 */
@Composable
fun AdBanner(
    type: AdType,
    screen: AdScreen,
    modifier: Modifier = Modifier,
    position: NavRoute = FooterPlacement,
    placement: AdPlacement = placementFor(screen),
    onHidden: () -> Unit = {},
) {
    // With no provider in the composition, nothing is composed and no controller is made.
    val provider = LocalAdSlotProvider.current ?: return
    // Until the flow emits, the provider's own synchronous check decides.
    val adsRemoved by provider.settingsRepository.adsEnabledFlow.collectAsState(initial = provider.adsRemoved())
    if (adsRemoved) return
    // Only inline positions carry an index; header, footer and the other routes give null.
    val index = (position as? ExposureChangeCommand)?.index
    // Placement is not a key, so a change of placement alone keeps the old controller; a new
    // provider, screen or position builds a new one.
    val controller = remember(provider, screen, position) { provider.controller(placement, screen, position, index) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on controller and owner, so a new controller first unregisters and cancels the old
    // one.
    DisposableEffect(controller, lifecycleOwner) {
        // Adding the observer replays ON_RESUME to a resumed screen: that asks for the first slot.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> controller.onResume()
                Lifecycle.Event.ON_PAUSE -> controller.onPause()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Disposal stops lifecycle callbacks and then cancels the controller as a coroutine scope,
        // which ends the work it launched, including a pending next-slot step.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            controller.cancel()
        }
    }
    val state by controller.adStateStore.collectAsState()
    val slot = state.uniqueAdSlot
    // With no slot, onHidden runs only when the waterfall is exhausted, and only once while this
    // branch stays composed, so the screen can give up the space.
    if (slot == null) {
        if (state.waterfallExhausted) LaunchedEffect(Unit) { onHidden() }
        return
    }
    // Keyed on the slot id, so the timer restarts for each new slot and stops when the slot
    // changes or leaves composition.
    LaunchedEffect(slot.id) { AdRefreshTimer(state, controller)(this) }
    val onAdEvent: (AdEvent) -> Unit = { provider.onAdEvent(controller, screen, slot.adSlot, it) }
    // The controller's minimum height sizes the container before the ad arrives.
    AdSlotContent(modifier, slot, type, state.adMinHeight, position, provider, onAdEvent)
}

/**
 * Picks the view for the slot's network. Per-slot work happens in each view's update block, which
 * runs again on recomposition. lastValue and lastLabel outlive recompositions and are handed to
 * the loaders.
 */
@Composable
private fun AdSlotContent(
    modifier: Modifier,
    slot: UniqueAdSlot,
    type: AdType,
    heightDp: Int,
    position: NavRoute,
    provider: AdSlotProvider,
    onAdEvent: (AdEvent) -> Unit,
) {
    val density = LocalDensity.current
    // The screen width in dp goes to the AdMob banner loader.
    val widthDp = LocalConfiguration.current.screenWidthDp
    val scope = rememberCoroutineScope()
    // One job holder a network: the old network's canceller must not cancel the new network's load.
    val jobRef = remember(slot.adSlot.network) { Ref.ObjectRef<Job?>() }
    val lastValue = remember { mutableStateOf<Any?>(null) }
    val lastLabel = remember { mutableStateOf<String?>(null) }
    // A footer slot gives "<slot> (footer)", which is used in logs and failure reasons.
    val label = "${slot.adSlot} (${position.name})"
    // The loaders take an untyped callback. Anything they send must be an AdEvent, or the cast
    // throws.
    val event: (Any?) -> Any = { onAdEvent(it as AdEvent) }
    // When the holder is replaced on a network change, or the slot leaves composition, the
    // canceller built on the old holder is disposed.
    DisposableEffect(jobRef) { JobCanceller(jobRef, 0) }
    when (slot.adSlot.network) {
        // A native slot, or a native request from the caller, takes the native layout even when
        // the other is a banner.
        AdNetwork.AdMob -> if (slot.adSlot.type == AdType.Native || type == AdType.Native) {
            AndroidView(
                factory = { LayoutInflater.from(it).inflate(R.layout.ad_admob_native, null) as AdMobNativeView },
                modifier = modifier.fillMaxWidth().wrapContentHeight(),
                update = { AdMobNativeLoader(slot, provider.requestFactory, 0, event, lastValue)(it) },
            )
        } else {
            AndroidView(
                factory = { slotContainer(it, heightDp, density) },
                modifier = modifier.fillMaxWidth().wrapContentHeight(),
                update = {
                    AdLoadingAction(slot, jobRef, provider.requestFactory, position, widthDp, scope, density, label, event, lastValue)(it)
                },
            )
        }
        AdNetwork.Amazon -> {
            // The APS setup is remembered without keys, so it lasts across slot changes while this
            // branch stays composed.
            val setup = remember { ApsAdSetup(provider.adLoader) }
            AndroidView(
                factory = { slotContainer(it, heightDp, density) },
                modifier = modifier.fillMaxWidth().wrapContentHeight(),
                update = AdSlotUpdater(slot, jobRef, setup, scope, density, label, onAdEvent, lastLabel),
            )
        }
        AdNetwork.Nimbus -> {
            val setup = remember { AdViewCleaner(provider.adLoader) }
            AndroidView(
                factory = { slotContainer(it, heightDp, density) },
                modifier = modifier.fillMaxWidth().wrapContentHeight(),
                update = AdSlotBinder(slot, jobRef, setup, scope, label, position, true, label, density, onAdEvent, lastLabel),
            )
        }
        // The house banner shows in a web view.
        AdNetwork.BackFill -> AdSlot(modifier, slot, heightDp, label, onAdEvent)
    }
}

/**
 * Hosts the house banner: createAdView builds the web view once, and updateAdView loads it again
 * only when the slot id changes.
 */
@Composable
fun AdSlot(
    modifier: Modifier,
    uniqueAdSlot: UniqueAdSlot,
    heightDp: Int,
    debugText: String,
    onAdEvent: (AdEvent) -> Unit
) {
    // Without a provider there is no ad setup to build the URL from, so nothing is shown.
    val adVersion = LocalAdSlotProvider.current ?: return
    // The URL is built once per slot. Later changes to the provider do not rebuild it.
    val url = remember {
        val adSetup = adVersion.adSetup
        AdRequestUrl(adSetup.adConfig, adSetup.aliasNormalizer, adSetup.repository)
    }
    // Holds the id of the last slot the web view loaded, so updateAdView skips recompositions for
    // the same slot.
    val webViewController = remember { mutableStateOf("") }
    val density = LocalDensity.current
    // The factory runs once to create the view. The update block runs on every recomposition with
    // the current slot and debug text.
    AndroidView(
        factory = { context -> createAdView(context, url, heightDp, density, onAdEvent) },
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        update = { view ->
            updateAdView(
                view,
                webViewController,
                uniqueAdSlot,
                url,
                density,
                debugText,
                onAdEvent
            )
        }
    )
}

/** The container a banner is put in, [heightDp] high until the ad sets its own height. */
private fun slotContainer(context: android.content.Context, heightDp: Int, density: Density) = FrameLayout(context).apply {
    // The height in px rounds up: 50 dp at density 2.75 is 137.5, which gives 138 px. The view
    // sits at the top, centred.
    layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        kotlin.math.ceil(heightDp * density.density).toInt(),
    ).apply { gravity = android.view.Gravity.CENTER_HORIZONTAL or android.view.Gravity.TOP }
}

/**
 * updateAdView expects the WebView to be child 0 of the returned layout; otherwise it loads
 * nothing.
 */
fun createAdView(
    context: android.content.Context,
    url: AdRequestUrl,
    heightDp: Int,
    density: Density,
    onAdEvent: (AdEvent) -> Unit,
): FrameLayout = WebViewFactory(url, heightDp, density, onAdEvent)(context)

/** Loads the house banner into the slot's web view, once per slot instance. */
fun updateAdView(
    view: FrameLayout,
    lastId: MutableState<String>,
    uniqueAdSlot: UniqueAdSlot,
    url: AdRequestUrl,
    density: Density,
    debugText: String,
    onAdEvent: (AdEvent) -> Unit,
) {
    // The same id means the same slot instance, so recompositions with it do nothing; a refreshed
    // slot with a new id reloads.
    if (lastId.value == uniqueAdSlot.id) return
    lastId.value = uniqueAdSlot.id
    // The id is recorded even when no web view is found, so that slot is not tried again.
    val webView = view.getChildAt(0) as? WebView ?: return
    (webView.webViewClient as? AdWebViewClient)?.reset()
    webView.loadUrl(url.url.toString())
}
