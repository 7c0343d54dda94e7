/*
 * Gathers loose helpers: Compose layouts for a baseball play's detail panel and a team header,
 * packing of float pairs into a Long, a scroll offset clamp, alarm lookups, a request starter, a
 * drawable-to-bitmap converter, and delivery reporting for incoming push messages. The Compose
 * parts hold no state except a measured height shared inside GameCard, and they read their colors
 * from AppColors.current. On the messaging side, reportMessageDelivery first uses
 * isDeliveryReportRequested to decide whether to log an analytics event through logScionEvent.
 * Then, only if isBigQueryExportEnabled allows it, it builds a MessagingClientEvent from the
 * intent extras and schedules it on a transport. Each messaging path returns early with a log line
 * when the default FirebaseApp is not initialized.
 */
package app.ads

import adprovider.LocalAdSlotProvider
import ads.AdRequestUrl
import adslot.AdEvent
import app.ads2.UniqueAdSlot
import alarms.AlarmStore
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.DragEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.event.Encoding
import app.event.Event
import app.event.ProductData
import com.google.android.gms.tasks.Tasks
import app.shared.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.reporting.MessagingClientEvent
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.model.alarm.alarmKey
import com.selterex.domain.model.alarm.hasAnyNotification
import com.selterex.domain.model.game.Game
import components.BatterRow
import components.LogoImage
import components.PitcherRow
import components.PlayerListRow
import diamond.BaseDiamond
import diamond.DiamondHeight
import diamond.DiamondWidth
import dragdrop.DropEvent
import indicator.ValueIndicator
import java.util.concurrent.ExecutionException
import kotlin.time.Duration.Companion.milliseconds
import loading.LoadingView
import play.PlayerListChart
import play.TeamHeaderState
import app.baseball.playdetails.BaseballPlayDetailsState
import playdetails.BatterLabel
import playdetails.PitcherLabel
import app.baseball.playdetails.PlayDetailsViewModel
import app.baseball.playdetails.PlayerList
import status.GameStatusBar
import theme.AppColors

@Composable
fun PlayerPanel(
    state: BaseballPlayDetailsState,
    playerList: PlayerList,
    onPlayerTap: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .background(AppColors.current.background.primary)
            .padding(vertical = 24.dp)
            .padding(horizontal = 6.dp)
            .navigationBarsPadding()
    ) {
        GameCard(state, onPlayerTap = onPlayerTap)
        Spacer(Modifier.height(6.dp))
        // Each row after the first is drawn with a divider, so there is never a divider above the
        // first row. The HorizontalDivider after the loop closes off the list.
        playerList.entries.forEachIndexed { index, entry ->
            PlayerListRow(entry, showDivider = index != 0)
        }
        HorizontalDivider(color = AppColors.current.divider)
        Spacer(Modifier.height(6.dp))
        Text(state.description, modifier = Modifier.padding(horizontal = 12.dp), fontSize = 14.sp, fontWeight = FontWeight.Normal, color = AppColors.current.text.primary)
        Text(state.summary, modifier = Modifier.padding(horizontal = 12.dp), fontSize = 14.sp, fontWeight = FontWeight.Light, color = AppColors.current.text.primary, lineHeight = 17.sp)
    }
}

@Composable
fun PlayerDialog(
    viewModel: PlayDetailsViewModel,
    onDismiss: () -> Unit,
    onPlayerTap: (String) -> Unit
) {
    val stateData = viewModel.playState.collectAsState().value
    val playerList = stateData?.play?.players
    val loadingData = viewModel.loading.collectAsState().value
    // The panel is shown only when both the state and its player list are present. Otherwise a
    // loading view with empty text fills the dialog.
    if (stateData != null && playerList != null) {
        PlayerPanel(stateData, playerList, onPlayerTap)
    } else {
        LoadingView("")
    }
    // This runs as an effect keyed on loading, so onDismiss is called once each time loading
    // becomes true, not on every recomposition.
    LaunchedEffect(loadingData) {
        if (loadingData) {
            onDismiss()
        }
    }
}

/**
 * Splits the width 30/70 between a player chart and a column with the batter row, the pitcher row,
 * the base diamond and an optional label. The chart box takes its height from the right column, so
 * the two columns end up the same height.
 */
@Composable
fun GameCard(gameData: BaseballPlayDetailsState, modifier: Modifier = Modifier, onPlayerTap: (String) -> Unit) {
    val density = LocalDensity.current
    // Height of the right-hand column, applied to the left-hand box
    val infoHeight = remember { mutableStateOf(0.dp) }
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        Box(
            modifier = Modifier
                .weight(0.3f)
                .height(infoHeight.value)
                .background(AppColors.current.background.surface, RoundedCornerShape(10))
        ) {
            val players = gameData.play.players
            if (players != null) {
                PlayerListChart(players, infoHeight.value, 350.milliseconds)
            }
        }

        Column(
            modifier = Modifier
                .weight(0.7f)
                .padding(start = 8.dp)
                .onSizeChanged { infoHeight.value = with(density) { it.height.toDp() } }
        ) {
            val play = gameData.play
            BatterRow(play.batter, play.game, onPlayerTap, BatterLabel)
            HorizontalDivider(Modifier.padding(vertical = 5.dp).fillMaxWidth(), color = AppColors.current.border.light)
            PitcherRow(play.pitcher, play.game, onPlayerTap, PitcherLabel)
            HorizontalDivider(Modifier.padding(vertical = 5.dp).fillMaxWidth(), color = AppColors.current.border.light)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.width(34.dp)) {
                    // The diamond is drawn at 80% of its default width and height inside a fixed
                    // 34.dp box.
                    BaseDiamond(Modifier.size(DiamondWidth * 0.8f, DiamondHeight * 0.8f), gameData.fieldState)
                }
                val label = gameData.label
                // An empty or whitespace-only label is skipped so that no blank text takes up
                // padding.
                if (label != null && !label.isBlank()) {
                    Text(label, modifier = Modifier.padding(start = 2.dp), color = AppColors.current.text.primary, fontSize = 13.5.sp)
                }
                Spacer(Modifier.weight(1f))
            }
            Spacer(Modifier.height(20.dp))
        }
    }
}

@Composable
fun TeamHeader(state: TeamHeaderState, modifier: Modifier = Modifier) {
    // With a status, the caller's modifier goes on the wrapping Column and the status bar is added
    // below the row. Without a status, the modifier goes straight to TeamHeaderRow.
    state.status?.let { status ->
        Column(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
            TeamHeaderRow(state = state)
            val density = LocalDensity.current
            // The 28.sp height is converted through the density, so the bar grows with the user's
            // font scale instead of staying a fixed dp size.
            GameStatusBar(Modifier.height(with(density) { 28.sp.toDp() }), status)
        }
    } ?: TeamHeaderRow(modifier, state)
}

@Composable
fun TeamHeaderRow(modifier: Modifier = Modifier, state: TeamHeaderState) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.current.background.surface)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If there is a logo resource, it is drawn at a 28.sp-based size. Otherwise the team name
        // is shown in a centered text 40.sp wide, so both variants keep a similar left column.
        state.logoResId?.let { logoResId ->
            val density = LocalDensity.current
            LogoImage(
                painterResource(logoResId),
                state.logoDescription,
                Modifier
                    .padding(top = 4.dp, end = 10.dp, bottom = 4.dp)
                    .size(with(density) { 28.sp.toDp() })
            )
        } ?: run {
            val density = LocalDensity.current
            Text(
                state.name,
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(top = 4.dp, end = 10.dp, bottom = 4.dp)
                    .width(with(density) { 40.sp.toDp() }),
                color = AppColors.current.text.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
        val subtitle = state.subtitle
        val title = state.title
        // With a non-blank title, the title and subtitle share a column that takes the remaining
        // width. The progress indicator is added only when both progress and progressMax are
        // non-null. Without a title, only the subtitle is shown, styled as primary text.
        if (title != null && !title.isBlank()) {
            Column(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 6.dp)
                    .wrapContentHeight()
                    .weight(1f)
            ) {
                Text(title, modifier = Modifier.offset(y = 1.dp), color = AppColors.current.text.primary, fontSize = 15.sp, fontWeight = FontWeight.Normal)
                Text(subtitle, color = AppColors.current.text.secondary, fontSize = 14.sp, fontWeight = FontWeight.W300)
            }
            val progressMax = state.progressMax
            val progress = state.progress
            if (progressMax != null && progress != null) {
                ValueIndicator(
                    Modifier.padding(top = 4.dp, bottom = 6.dp),
                    progress,
                    progressMax,
                    state.progressColor,
                    state.progressTrackColor
                )
            }
        } else {
            Text(subtitle, modifier = Modifier.offset(y = 1.dp), color = AppColors.current.text.primary, fontSize = 14.sp, fontWeight = FontWeight.Normal)
        }
    }
}

// Packs the raw bits of two floats into one Long, first value in the high 32 bits
fun packFloats(first: Float, second: Float): Long {
    val v1 = first.toRawBits().toLong()
    val v2 = second.toRawBits().toLong()
    // toRawBits().toLong() sign-extends, so the low value must be masked to 32 bits, while the
    // sign bits of the high value are shifted out. Example: packFloats(1f, 2f) gives 0x3F800000
    // shl 32 or 0x40000000 = 0x3F80000040000000.
    return v1 shl 32 or (v2 and 0xFFFFFFFF)
}

/**
 * Maps a raw offset into an adjusted offset, mirrored for right-to-left. Example (LTR, max=100,
 * scrollValue=300): offset 50 is below 200 and stays 50, while offset 250 becomes 150. Example
 * (RTL, same sizes): offset 150 is at least 100 and becomes 50.
 */
fun coerceScrollOffset(scrollOffset: Int, maxScrollOffset: Int, scrollValue: Int, isLtrScroller: Boolean): Int {
    // When the maximum covers the whole scroll value, the result no longer depends on
    // scrollOffset: LTR gives 0, and RTL gives scrollValue - maxScrollOffset, which is zero or
    // negative.
    if (maxScrollOffset >= scrollValue) {
        return if (isLtrScroller) 0 else scrollValue - maxScrollOffset
    }
    if (if (isLtrScroller) scrollValue - maxScrollOffset > scrollOffset else maxScrollOffset <= scrollOffset) {
        if (!isLtrScroller) {
            return scrollOffset - maxScrollOffset
        }
    } else {
        // In LTR this case needs scrollValue - max <= offset < max. Example: scrollValue=150,
        // max=100, offset=80 returns 50.
        if (if (isLtrScroller) maxScrollOffset > scrollOffset else scrollValue - maxScrollOffset <= scrollOffset) {
            return if (isLtrScroller) scrollValue - maxScrollOffset else 0
        }
        if (isLtrScroller) {
            return scrollOffset - maxScrollOffset
        }
    }
    return scrollOffset
}

/**
 * The initialization check comes first because getInstance throws when the default app was never
 * set up.
 */
fun isBigQueryExportEnabled(): Boolean {
    try {
        FirebaseApp.getInstance()
    } catch (e: IllegalStateException) {
        Log.i(
            "FirebaseMessaging",
            "FirebaseApp has not being initialized. Device might be in direct boot mode. Skip exporting delivery metrics to Big Query"
        )
        return false
    }
    val context = FirebaseApp.getInstance().applicationContext
    val sharedPref = context.getSharedPreferences("com.google.firebase.messaging", 0)
    // A stored shared-preference value takes precedence over the manifest metadata. When neither
    // is present, or the package lookup fails, the result is false.
    if (sharedPref.contains("export_to_big_query")) {
        return sharedPref.getBoolean("export_to_big_query", false)
    }
    try {
        val packageManager = context.packageManager
        if (packageManager != null) {
            val applicationInfo =
                packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            if (applicationInfo != null) {
                val bundle = applicationInfo.metaData
                if (bundle != null && bundle.containsKey("delivery_metrics_exported_to_big_query_enabled")) {
                    return applicationInfo.metaData.getBoolean(
                        "delivery_metrics_exported_to_big_query_enabled",
                        false
                    )
                }
            }
        }
        return false
    } catch (e: PackageManager.NameNotFoundException) {
        return false
    }
}

/**
 * Builds a Request with a fresh CancellationFuture and a ResultHolder linked in both directions,
 * using the body's class as the first key. If attach returns a non-null value, that value replaces
 * the key. An exception from attach is passed to the holder's delegate through error(), and the
 * same holder is still returned.
 */
fun executeRequest(body: RequestBody): ResultHolder {
    val request = Request()
    request.cancellation = CancellationFuture()
    val deferred = ResultHolder(request)
    request.holder = deferred
    request.key = body.javaClass

    try {
        val result = body.attach(request)

        if (result != null) {
            request.key = result
            return deferred
        }
    } catch (e: Exception) {
        deferred.delegate.error(e)
    }

    return deferred
}

fun packDragPosition(event: DropEvent): Long {
    val dragEvent: DragEvent = event.dragEvent
    val x = dragEvent.x
    val y = dragEvent.y
    // Uses the same layout as packFloats, with the raw bits of x in the high 32 bits and y masked
    // into the low 32 bits.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}

/**
 * A null key counts as no alarm, without querying the store.
 */
fun AlarmStore.hasAlarm(key: AlarmKey?): Boolean = key != null && getAlarm(key) != null

fun AlarmStore.hasAlarmForGame(game: Game): Boolean {
    // Once a game-level alarm exists, its hasAnyNotification decides the result, even when that
    // value is false. The team alarms are checked only when the game itself has no alarm, and
    // either team is then enough.
    return getAlarm(game.alarmKey)?.hasAnyNotification
        ?: (hasAlarm(game.homeTeam?.alarmKey) || hasAlarm(game.awayTeam?.alarmKey))
}

/**
 * These keys and event names are shared by reportMessageDelivery and logScionEvent. logScionEvent
 * compares the event argument against EVENT_NAME_DISMISSED and against the same literal held in
 * EVENT_NAME_RECEIVE.
 */
internal const val CONTENT_TYPE_KEY = "google.c.a.c_l"

internal const val EVENT_NAME_DISMISSED = "_nf"

internal const val EVENT_NAME_RECEIVE = "_nr"

internal const val EVENT_NAME_TYPE = "_nmc"

internal const val EVENT_TAG = "FirebaseMessaging"

internal const val FROM = "from"

internal const val RECEIVE_DIRECT_BOOT_INTENT_ACTION = "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT"

internal const val SEND_TIME_KEY = "google.c.a.ts"

fun reportMessageDelivery(intent: Intent?) {
    // The analytics event is logged before, and independently of, the export checks below. So a
    // direct-boot or non-exported message can still be logged here when a report was requested.
    if (isDeliveryReportRequested(intent)) {
        logScionEvent(intent?.extras, EVENT_NAME_RECEIVE)
    }
    if (intent == null || RECEIVE_DIRECT_BOOT_INTENT_ACTION == intent.action || !isBigQueryExportEnabled()) {
        return
    }

    val transportFactory = FirebaseMessaging.getTransportFactory()
    if (transportFactory == null) {
        Log.e(
            "FirebaseMessaging",
            "TransportFactory is null. Skip exporting message delivery metrics to Big Query"
        )
        return
    }
    // A TTL may arrive as an Int or as a String. A string that does not parse, or any other type,
    // becomes 0.
    val extras = intent.extras ?: Bundle.EMPTY
    val ttlVal: Any? = extras.get("google.ttl")
    val optTtl =
        when (ttlVal) {
            is Int -> {
                ttlVal
            }
            is String -> {
                try {
                    Integer.parseInt(ttlVal)
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "Invalid TTL: $ttlVal")
                    0
                }
            }
            else -> {
                0
            }
        }

    var optSender = extras.getString("google.to")
    if (TextUtils.isEmpty(optSender)) {
        try {
            // Tasks.await blocks the calling thread, so this fallback to the installation id must
            // not run on the main thread. A failure is rethrown as a RuntimeException, which
            // escapes the function because the try below starts later.
            optSender = Tasks.await(FirebaseInstallations.getInstance(FirebaseApp.getInstance()).id)
        } catch (e: ExecutionException) {
            throw RuntimeException(e)
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        }
    }

    val packageName = FirebaseApp.getInstance().applicationContext.packageName
    val messageTypeEnum =
        if (NotificationParams.isNotification(extras)) {
            MessagingClientEvent.MessageType.DISPLAY_NOTIFICATION
        } else {
            MessagingClientEvent.MessageType.DATA_MESSAGE
        }
    val delayedPriority = extras.getString("google.delivered_priority")
    // 1 = high, 2 = normal or reduced, 0 = unknown
    val priorityKey =
        if (delayedPriority == null && "1" == extras.getString("google.priority_reduced")) {
            2
        } else {
            when (delayedPriority ?: extras.getString("google.priority")) {
                "high" -> 1
                "normal" -> 2
                else -> 0
            }
        }
    val statusValue =
        when (priorityKey) {
            2 -> 5
            1 -> 10
            else -> 0
        }

    val messageId = extras.getString("google.message_id") ?: extras.getString("message_id")
    val messageIdOrDefault = messageId ?: ""
    val fromField = extras.getString(FROM)
    // The sender is reported as the topic only when it starts with "/topics/". Any other sender is
    // reported as an empty string.
    val fromOrEmpty = if (fromField?.startsWith("/topics/") == true) fromField else null
    val fromValue = fromOrEmpty ?: ""
    val collapseKey = extras.getString("collapse_key")
    val collapseKeyOrEmpty = collapseKey ?: ""
    val messageLabel = extras.getString("google.c.a.m_l")
    val messageLabelOrEmpty = messageLabel ?: ""
    val composerLabel = extras.getString(CONTENT_TYPE_KEY)
    val composerLabelOrEmpty = composerLabel ?: ""

    // Resolves the project number in order: the sender id extra, then the app options'
    // gcmSenderId, then the app id. Each parse failure is logged and falls through to the next
    // source. Example: an app id of the form "1:12345:..." splits on ':' and yields 12345.
    val projectNumber = run projectNumber@{
        if (extras.containsKey("google.c.sender.id")) {
            try {
                return@projectNumber java.lang.Long.parseLong(extras.getString("google.c.sender.id"))
            } catch (e: NumberFormatException) {
                Log.w("FirebaseMessaging", "error parsing project number", e)
            }
        }
        val options = FirebaseApp.getInstance().options
        val senderId = options.gcmSenderId
        if (senderId != null) {
            try {
                return@projectNumber java.lang.Long.parseLong(senderId)
            } catch (e: NumberFormatException) {
                Log.w("FirebaseMessaging", "error parsing sender ID", e)
            }
        }
        val appId = options.applicationId
        if (!appId.startsWith("1:")) {
            try {
                java.lang.Long.parseLong(appId)
            } catch (e: NumberFormatException) {
                Log.w("FirebaseMessaging", "error parsing app ID", e)
                0L
            }
        } else {
            // App ids look like "1:<project number>:..."
            val parts = appId.split(":")
            if (parts.size >= 2) {
                val projectPart = parts[1]
                if (projectPart.isNotEmpty()) {
                    try {
                        java.lang.Long.parseLong(projectPart)
                    } catch (e: NumberFormatException) {
                        Log.w("FirebaseMessaging", "error parsing app ID", e)
                        0L
                    }
                } else {
                    0L
                }
            } else {
                0L
            }
        }
    }

    val deliveryPayload =
        MessagingClientEvent.newBuilder()
            .setProjectNumber(if (projectNumber > 0L) projectNumber else 0L)
            .setMessageId(messageIdOrDefault)
            .setInstanceId(optSender)
            .setMessageType(messageTypeEnum)
            .setPackageName(packageName)
            .setCollapseKey(collapseKeyOrEmpty)
            .setPriority(statusValue)
            .setTtl(optTtl)
            .setTopic(fromValue)
            .setAnalyticsLabel(messageLabelOrEmpty)
            .setComposerLabel(composerLabelOrEmpty)
            .build()

    try {
        // Uses the product id extra when present, otherwise the fixed default.
        val productId = intent.getIntExtra("google.product_id", 111881503)
        val productData = ProductData.withProductId(productId)

        val transport =
            transportFactory.getTransport(
                "FCM_CLIENT_EVENT_LOGGING",
                MessagingClientEventExtension::class.java,
                Encoding.of("proto"),
                MessagingClientEventExtension::toByteArray
            )
        val extension =
            MessagingClientEventExtension.newBuilder()
                .setMessagingClientEvent(deliveryPayload)
                .build()
        transport.schedule(Event.ofData(extension, productData)) { }
    } catch (e: RuntimeException) {
        Log.w(EVENT_TAG, "Failed to send big query analytics payload.", e)
    }
}

fun logScionEvent(extras: Bundle?, event: String?) {
    try {
        FirebaseApp.getInstance()
    } catch (e: IllegalStateException) {
        Log.e(
            "FirebaseMessaging",
            "Default FirebaseApp has not been initialized. Skip logging event to GA."
        )
        return
    }
    // A null bundle is handled by an empty one, so every lookup below simply finds nothing.
    val safeExtras = extras ?: Bundle()

    val scionPayloadBundle = Bundle()
    val campaignId = safeExtras.getString("google.c.a.c_id")
    // The campaign id and content type are copied whenever they are non-null, even if empty. The
    // label and channel below are copied only when they are non-empty.
    if (campaignId != null) {
        scionPayloadBundle.putString("_nmid", campaignId)
    }
    val contentType = safeExtras.getString(CONTENT_TYPE_KEY)
    if (contentType != null) {
        scionPayloadBundle.putString("_nmn", contentType)
    }
    val label = safeExtras.getString("google.c.a.m_l")
    if (!TextUtils.isEmpty(label)) {
        scionPayloadBundle.putString("label", label)
    }
    val channel = safeExtras.getString("google.c.a.m_c")
    if (!TextUtils.isEmpty(channel)) {
        scionPayloadBundle.putString("message_channel", channel)
    }
    var fromTopic = safeExtras.getString(FROM)
    if (fromTopic?.startsWith("/topics/") != true) {
        fromTopic = null
    }
    fromTopic?.let { scionPayloadBundle.putString("_nt", it) }

    val timeStr = safeExtras.getString(SEND_TIME_KEY)
    timeStr?.let {
        try {
            // An unparseable timestamp is logged and its key left out, and the rest of the payload
            // is still sent.
            scionPayloadBundle.putInt("_nmt", Integer.parseInt(it))
        } catch (e: NumberFormatException) {
            Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e)
        }
    }

    val usedDeviceTime =
        if (safeExtras.containsKey("google.c.a.udt")) safeExtras.getString("google.c.a.udt") else null
    if (usedDeviceTime != null) {
        try {
            scionPayloadBundle.putInt("_ndt", Integer.parseInt(usedDeviceTime))
        } catch (e: NumberFormatException) {
            Log.w(
                "FirebaseMessaging",
                "Error while parsing use_device_time in GCM event",
                e
            )
        }
    }

    val deliveryMetrics = if (NotificationParams.isNotification(safeExtras)) "display" else "data"
    // The display/data message type is added only for the receive and dismiss events.
    if ("_nr" == event || EVENT_NAME_DISMISSED == event) {
        scionPayloadBundle.putString(EVENT_NAME_TYPE, deliveryMetrics)
    }
    // Level 3 is Log.DEBUG, so the payload is dumped only when debug logging is enabled for the
    // tag.
    if (Log.isLoggable(EVENT_TAG, 3)) {
        Log.d(
            EVENT_TAG,
            "Logging to scion event=$event scionPayload=$scionPayloadBundle"
        )
    }
    val analyticsConnector = FirebaseApp.getInstance().get(AnalyticsConnector::class.java)
    if (analyticsConnector != null) {
        analyticsConnector.logEvent("fcm", event, scionPayloadBundle)
    } else {
        Log.w(EVENT_TAG, "Unable to log event: analytics library is missing")
    }
}

/**
 * Returns true only for a non-direct-boot intent whose extras hold the string "1" under the report
 * key. A missing intent or missing extras gives false.
 */
fun isDeliveryReportRequested(intent: Intent?): Boolean {
    return if (intent == null) {
        false
    } else if (RECEIVE_DIRECT_BOOT_INTENT_ACTION == intent.action) {
        false
    } else {
        val extras = intent.extras ?: return false

        "1" == extras.getString("google.c.a.e")
    }
}

/**
 * Produces a bitmap at the drawable's intrinsic size. A drawable that reports no intrinsic size
 * (-1) makes the bitmap creation calls throw.
 */
fun drawableToBitmap(drawable: Drawable): Bitmap {
    val width = drawable.intrinsicWidth
    val height = drawable.intrinsicHeight
    
	return if (drawable is BitmapDrawable) {
        val bitmapDrawable = drawable as BitmapDrawable
        if (bitmapDrawable.bitmap == null) {
            throw IllegalArgumentException("bitmap is null")
        }
        // The existing bitmap is returned as is when its size already matches. Otherwise a
        // filtered, scaled copy is made.
        if (width == bitmapDrawable.bitmap.width && height == bitmapDrawable.bitmap.height) {
            bitmapDrawable.bitmap
        } else Bitmap.createScaledBitmap(bitmapDrawable.bitmap, width, height, true)
    } else {
        val oldBounds = drawable.bounds
        val oldLeft = oldBounds.left
        val oldTop = oldBounds.top
        val oldRight = oldBounds.right
        val oldBottom = oldBounds.bottom
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The drawable is drawn at full size into the new bitmap, and then its earlier bounds are
        // put back, so the caller's layout of the drawable does not change.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
        bitmap
    }
}
