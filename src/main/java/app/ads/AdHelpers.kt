/*
 * Holds small helpers for ad display and app startup. The Compose parts draw onto a canvas, lay
 * out an ad-styled card from an ActionTarget, and host a banner ad in a FrameLayout. In
 * AdSlotView, a remembered BannerAdLoader is driven by one coroutine job, which each view update
 * replaces and disposal cancels. The other helpers unpack packed float geometry, swap text spans,
 * await a ListenableFuture from a coroutine, compute a scheduled run time from retry and period
 * data, run a notification-delegation setup, and query leagues from the repository's current list.
 */
package app.ads

import android.content.Context
import android.content.pm.PackageManager
import android.text.SpannableStringBuilder
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.selterex.domain.model.ads.AdConfiguration
import com.selterex.domain.model.ads.AdInlinePosition
import com.selterex.domain.model.ads.Waterfalls
import com.selterex.domain.model.league.League
import com.selterex.domain.model.league.isCBBTournament
import app.ads2.AdEvent
import app.ads2.AdPlacement
import app.ads2.AdLoader2
import app.ads2.InlineRange
import app.ads2.UniqueAdSlot
import app.ads2.Waterfall
import app.adview.BannerAdLoader
import app.baseball.model.ActionTarget
import app.codec.LeagueRepository
import app.config.AdRequestOptions
import app.di.LocalAppGraph
import app.futures.ResumeContinuation
import app.messaging.ProxyNotificationPreferences
import app.notifications.ProxyNotificationUpdate
import app.state.CompositionLocalKey
import app.state.InitialState
import app.ui.theme.LocalAppColors
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import com.google.common.util.concurrent.ListenableFuture

const val NONE = 0

/**
 * The Spacer has no size of its own, so the caller's modifier must give it one; otherwise
 * drawBehind gets a zero-size area and draws nothing visible.
 */
@Composable
fun DrawContent(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
    Spacer(modifier.drawBehind(onDraw))
}

/**
 * Lays out a fixed 74dp label column on the left and a title/body column that takes the remaining
 * width. A divider is added below unless showDivider is false.
 */
@Composable
fun AdCardContent(state: ActionTarget, modifier: Modifier, showDivider: Boolean = true) {
    Column(modifier) {
        // The background is applied before padding, so a highlighted row is tinted across its
        // padded area as well as its content.
        Row(
            modifier = (if (state.isHighlighted) Modifier.background(LocalAppColors.current.surface.highlight) else Modifier)
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.width(74.dp).wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val topLabel = state.topLabel
                // The top and middle labels are dropped entirely when null or blank, so the column
                // shrinks instead of keeping empty lines.
                if (!topLabel.isNullOrBlank()) {
                    Text(
                        text = topLabel,
                        modifier = Modifier.fillMaxWidth(),
                        color = LocalAppColors.current.text.primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                val middleLabel = state.middleLabel
                if (!middleLabel.isNullOrBlank()) {
                    Text(
                        text = middleLabel,
                        modifier = Modifier.align(Alignment.Start),
                        color = LocalAppColors.current.text.secondary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                val bottomLabel = state.bottomLabel
                val bottomPrefix = state.bottomPrefix
                // The bottom line is always shown; a non-blank prefix is joined with one space, so
                // prefix "vs" and label "ABC" render as "vs ABC".
                Text(
                    text = if (!bottomPrefix.isNullOrBlank()) "$bottomPrefix $bottomLabel" else bottomLabel,
                    modifier = Modifier.align(Alignment.Start),
                    color = LocalAppColors.current.text.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            // weight(1f) makes this column take whatever width is left after the 74dp label column
            // and the 8dp start padding.
            Column(modifier = Modifier.padding(start = 8.dp).weight(1f).wrapContentHeight()) {
                Text(
                    text = state.title,
                    color = LocalAppColors.current.text.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                if (!state.hideBody) {
                    Text(
                        text = state.body,
                        modifier = Modifier.fillMaxWidth(),
                        color = LocalAppColors.current.text.primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 17.sp
                    )
                }
            }
        }
        if (showDivider) {
            HorizontalDivider(color = LocalAppColors.current.divider)
        }
    }
}

/**
 * Hosts a banner in a FrameLayout and starts a new load through BannerAdLoader from the view's
 * update callback. Ad events and debug status go to the loader, which reports back through
 * onAdEvent.
 */
@Composable
fun AdSlotView(
    modifier: Modifier,
    uniqueAdSlot: UniqueAdSlot,
    label: String,
    requestOptions: AdRequestOptions?,
    heightDp: Int,
    debugText: String,
    showDebug: Boolean,
    onAdEvent: (AdEvent) -> Unit
) {
    val appGraph = LocalAppGraph.current
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    // The loader is created once per composition with the config value read at that moment; later
    // config values do not reach this instance.
    val bannerLoader = remember { BannerAdLoader(appGraph.adConfigHolder.value) }
    val debugStatus = remember { mutableStateOf("") }
    // Holds the single in-flight load job, so a newer load or disposal can cancel the older one.
    val job = remember { AtomicReference<Job?>(null) }

    // Stop any pending load when the slot changes or leaves the composition
    DisposableEffect(uniqueAdSlot.id) {
        onDispose { job.get()?.cancel() }
    }

    // Each update cancels the previous job before launching a new one, so at most one load runs
    // per slot view. minimumHeight keeps heightDp reserved before any ad fills the container.
    AndroidView(
        factory = { context ->
            FrameLayout(context).apply {
                minimumHeight = with(density) { heightDp.dp.roundToPx() }
            }
        },
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        update = { container ->
            job.get()?.cancel()
            job.set(coroutineScope.launch {
                bannerLoader.load(
                    container, uniqueAdSlot, label, requestOptions, showDebug, debugText, density, onAdEvent, debugStatus
                )
            })
        }
    )
}

// Both values pack two 32-bit floats: the high half is x / width, the low half is y / height.
fun unpackRect(offset: Long, size: Long) = with(offset shr 32) {
    // With x=10, y=20, width=30 and height=40 packed in, this yields left 10, top 20, right 40,
    // bottom 60.
    Rect(
        Float.fromBits(this.toInt()),
        Float.fromBits(offset.toInt()),
        Float.fromBits(this.toInt()) + Float.fromBits((size shr 32).toInt()),
        Float.fromBits(offset.toInt()) + Float.fromBits(size.toInt())
    )
}

/**
 * Removes only spans of newSpan's class that cover exactly start..end with flags 33, then attaches
 * newSpan with those flags. Same-class spans with other bounds or flags stay in place.
 */
fun replaceSpan(builder: SpannableStringBuilder, newSpan: Any, start: Int, end: Int) {
    for (span in builder.getSpans(start, end, newSpan.javaClass)) {
        if (builder.getSpanStart(span) == start && builder.getSpanEnd(span) == end && builder.getSpanFlags(span) == 33) {
            builder.removeSpan(span)
        }
    }
    builder.setSpan(newSpan, start, end, 33)
}

/**
 * Returns at once when the future is already done; otherwise it suspends until the listener fires.
 */
suspend fun <T> await(future: ListenableFuture<T>): T {
    try {
        if (future.isDone) {
            return getUninterruptibly(future)
        }
    } catch (e: ExecutionException) {
        // The ExecutionException wrapper is dropped, so callers see the future's own failure.
        throw e.cause!!
    }
    // Cancelling the calling coroutine cancels the future with mayInterruptIfRunning false, so a
    // task that is already running is not interrupted.
    return suspendCancellableCoroutine { continuation ->
        future.addListener(ResumeContinuation(future, continuation), DirectExecutor.INSTANCE)
        continuation.invokeOnCancellation { future.cancel(false) }
    }
}

/**
 * Returns an absolute time in the same unit as lastEnqueueTime and the durations; a schedule
 * override applies only to periodic work.
 */
fun calculateNextDelay(
    isBackedOff: Boolean,
    attemptCount: Int,
    backoffPolicy: Int,
    backoffDelay: Long,
    lastEnqueueTime: Long,
    periodCount: Int,
    isPeriodic: Boolean,
    initialDelay: Long,
    flexDuration: Long,
    intervalDuration: Long,
    scheduleOverride: Long
): Long {
    // On the first period the override is returned unchanged, even if it is earlier than
    // lastEnqueueTime plus 15 minutes.
    if (scheduleOverride != Long.MAX_VALUE && isPeriodic) {
        // After the first period, never run sooner than 15 minutes after the last enqueue
        return if (periodCount == 0 || scheduleOverride >= lastEnqueueTime + 900000) scheduleOverride else lastEnqueueTime + 900000
    }
    if (isBackedOff) {
        // Policy 2 grows linearly, any other policy exponentially; capped at 5 hours
        val backoff = if (backoffPolicy == 2) backoffDelay * attemptCount else Math.scalb(backoffDelay.toFloat(), attemptCount - 1).toLong()
        // With backoffDelay 30000 and attemptCount 3, the linear policy gives 90000 and the
        // exponential one gives 30000 × 2² = 120000, added to lastEnqueueTime.
        return lastEnqueueTime + (if (backoff > 18000000L) 18000000L else backoff)
    }
    if (isPeriodic) {
        val nextRun = if (periodCount == 0) lastEnqueueTime + initialDelay else lastEnqueueTime + intervalDuration
        // The flex shift applies only to the first period: interval 3600000, flex 900000 and
        // initialDelay 0 give lastEnqueueTime + 2700000.
        return if (flexDuration != intervalDuration && periodCount == 0) nextRun + (intervalDuration - flexDuration) else nextRun
    }
    // A lastEnqueueTime of -1 means no enqueue time is known, so Long.MAX_VALUE is returned.
    return if (lastEnqueueTime == -1L) Long.MAX_VALUE else lastEnqueueTime + initialDelay
}

fun resetValue(holder: CompositionLocalKey) { holder.value = InitialState }
/**
 * Reads the current value of the store's league list at call time; later changes are not reflected
 * in the returned list.
 */
fun LeagueRepository.getLeagues(): List<League> = store.leagues.value

/**
 * Runs only while the "proxy_notification_initialized" preference is false or absent.
 */
fun initProxyNotification(context: Context) {
    val prefs = ProxyNotificationPreferences.getPreferences(context)
    if (!prefs.getBoolean("proxy_notification_initialized", false)) {
        // Delegation is enabled unless the manifest meta-data turns it off
        val proxyNotification = try {
            val appInfo = context.applicationContext.packageManager?.getApplicationInfo(context.applicationContext.packageName, PackageManager.GET_META_DATA)
            // Delegation defaults to true when the package info, its meta-data or the key is
            // missing, and the catch below also yields true.
            if (appInfo == null || appInfo.metaData == null || !appInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) true else appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
        } catch (e: PackageManager.NameNotFoundException) { true }
        // Below Android Q nothing is run; from Q on, ProxyNotificationUpdate receives the computed
        // flag and a TaskCompletionSource.
        if (!PlatformVersion.isAtLeastQ()) {
            Tasks.forResult(null)
        } else {
            TaskCompletionSource<Any?>().also { source ->
                ProxyNotificationUpdate(context, proxyNotification, source).run()
                source.task
            }
        }
    }
}

/**
 * True when at least one league in the current list satisfies isCBBTournament; an empty list gives
 * false.
 */
fun LeagueRepository.hasCbbTournament() = getLeagues().any { it.isCBBTournament }

/**
 * Returns the first league whose id equals the argument, or null when none matches.
 */
fun LeagueRepository.findLeagueById(id: Int?): League? = getLeagues().firstOrNull { it.id == id }
