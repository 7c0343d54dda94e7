/*
 * Collects unrelated helpers that share only this package: decimal parsing into unsigned types,
 * period and ordinal labels for games, Compose screens and cells for matchups, alarms, promos and
 * stat comparisons, and reflection helpers that walk annotations and class literals. parseByte and
 * parseShort narrow the result of parseUnsignedInt, getPeriodLabel builds its text from
 * ordinalSuffix, and processAnnotationArguments relies on classLiteralValue and calls itself for
 * nested annotations. PromoScreen turns view-model content into callbacks and hands them to
 * PromoCard, while SideStat and StatCell draw the same advantage marker. The one piece of shared
 * mutable state is sharedState, filled on first use by shortcutSaver.
 */
package misc

import alarms.AlarmsState
import android.adservices.topics.GetTopicsResponse
import android.app.UiModeManager
import android.content.Context
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.WorkDatabase
import callbacks.ListItemsLambda
import callbacks.ViewModelLambda
import coil3.compose.AsyncImage
import com.google.android.gms.tasks.Task
import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.app.getRegularPeriods
import com.selterex.domain.model.app.isBaseball
import com.selterex.domain.model.app.isCBB
import com.selterex.domain.model.app.isHockey
import com.sports.schedules.scores.basketball.women.wnba.R
import compare.StatValue
import details.DetailState
import java.io.EOFException
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.plus
import kotlinx.coroutines.suspendCancellableCoroutine
import labels.HighlightBox
import labels.LabelText
import labels.buildLabel
import lists.ScrollList
import locals.LocalServices
import matchup.MatchupState
import matchup.MatchupViewModel
import measure.HeightTrackingLambda
import messages.MessageText
import modifiers.tappable
import navigation.BackIconLambda
import okio.Buffer
import promo.CallToActionLambda
import promo.PromoContent
import promo.PromoViewModel
import rows.AlarmActionsLambda
import rows.ComparisonContentLambda
import styles.withFontSize
import text.checkRadix
import text.numberFormatError
import theme.LocalTheme
import theme.promoColor
import topbar.TopBar
import vector.VectorAsset

/**
 * Holds the saver returned by shortcutSaver; it stays null until the first call, and later calls
 * reuse whatever was stored.
 */
@JvmField
@Volatile
var sharedState: ShortcutSaver? = null

@JvmField
@Volatile
var cache: ArrayList<Any>? = null

const val zeroC = 0

const val zeroD = 0

@JvmField
var cachedAsset: VectorAsset? = null

@JvmField
var uiModeManager: UiModeManager? = null

const val zeroG = 0

@Composable
fun rememberComposeState(): g0.f_2 {
    // The holder is restored through the saver g0.f_2.e after recreation and built by g0.g_2.b
    // only when nothing was saved.
    val holder = rememberSaveable(saver = g0.f_2.e, init = g0.g_2.b)
    // Reassigned on every composition rather than inside the remember block, so a restored holder
    // picks up the current value of g0.k_2.a instead of keeping one captured earlier.
    holder.c = g0.k_2.a.current
    return holder
}

/**
 * Writes under the same tag id that findSavedStateOwner reads; passing null leaves this view
 * without an owner, so that lookup moves past it.
 */
fun setSavedStateOwner(view: View, owner: SavedStateRegistryOwner?) {
    view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
}

/**
 * Builds a label such as "3rd Quarter" or "2nd Overtime"; a null period gives an empty string.
 */
fun getPeriodLabel(league: AppLeague, periodNumber: Int?, showPeriodLabel: Boolean): String {
    if (periodNumber == null) return ""
    val regularPeriods = league.getRegularPeriods()
    return when {
        // Periods past the regular count mean overtime, except in baseball, where extra innings
        // fall through to the plain label; if getRegularPeriods returns 9, period 11 gives "11th
        // Inning".
        periodNumber > regularPeriods && !league.isBaseball() -> {
            when {
                // Worked example with 4 regular periods: period 5 gives "Overtime", period 6 gives
                // "2nd Overtime" because 6 - 4 = 2, and period 7 gives "3rd Overtime".
                periodNumber == regularPeriods + 1 -> "Overtime"
                // For hockey the first extra period is still "Overtime"; any later one reads
                // "Shoot Out" unless showPeriodLabel is true, in which case it is numbered like
                // other overtimes.
                league.isHockey() && !showPeriodLabel -> "Shoot Out"
                else -> "${ordinalSuffix(periodNumber - regularPeriods)} Overtime"
            }
        }
        else -> {
            // Reached for regulation periods and for every baseball inning; the unit word depends
            // only on the league, with "Quarter" when no check matches.
            val periodType = when {
                league.isHockey() -> "Period"
                league.isBaseball() -> "Inning"
                league.isCBB() -> "Half"
                else -> "Quarter"
            }
            "${ordinalSuffix(periodNumber)} $periodType"
        }
    }
}

/**
 * Returns the receiver unchanged when it already is an ImmutableList, so no copy is made; anything
 * else goes through toPersistentList.
 */
fun <T> Iterable<T>.asImmutableList(): ImmutableList<T> {
    return when (this) {
        is ImmutableList<T> -> this
        else -> this.toPersistentList()
    }
}

/**
 * Tries three ways in order: reuse a PersistentList as is, finish a PersistentList.Builder with
 * build(), or append every element to an empty persistent list. An ImmutableList that is not
 * persistent lands in the last branch and is copied.
 */
fun <T> Iterable<T>.toPersistentList(): PersistentList<T> {
    return this as? PersistentList<T>
        ?: (this as? PersistentList.Builder<T>)?.build()
        ?: (persistentListOf<T>() + this)
}

/**
 * Accepts decimal text from 0 to 255 with an optional leading '+'; "256" parses but exceeds the
 * bound, while "-1", "" or "1a" make parseUnsignedInt return null, and both cases pass control to
 * numberFormatError.
 */
fun String.parseByte(): UByte {
    val value = parseUnsignedInt()
    val byteValue = if (value != null && value <= UByte.MAX_VALUE.toUInt()) value.toUByte() else null
    return byteValue ?: numberFormatError(this)
}

/**
 * Returns null rather than throwing on bad input, so callers decide how to report it; digits are
 * read with Character.digit, which also accepts decimal digits from non-Latin scripts.
 */
fun String.parseUnsignedInt(): UInt? {
    checkRadix(10)

    val length = this.length
    if (length == 0) return null

    var idx = 0
    val firstChar = this[0]
    // Only characters below '0' are checked here: a lone sign or any sign other than '+' fails,
    // while letters fall through and are rejected by the digit check below.
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        idx++
    }

    // result holds the value as raw 32-bit bits compared with Integer.compareUnsigned, so values
    // above Int.MAX_VALUE live as negative ints until toUInt reinterprets them.
    var result = 0
    var limit = 119304647
    while (idx < length) {
        val digit = Character.digit(this[idx++].code, 10)
        if (digit < 0) return null

        // The first time result passes the initial limit, limit is raised to
        // Integer.divideUnsigned(-1, 10), which is 429496729; passing limit a second time means
        // too many digits. For "42949672950" the eleventh digit arrives with result 4294967295,
        // above the raised limit, so null is returned.
        if (Integer.compareUnsigned(result, limit) > 0) {
            if (limit != 119304647) return null
            limit = Integer.divideUnsigned(-1, 10)
            if (Integer.compareUnsigned(result, limit) > 0) return null
        }

        val curResult = result * 10
        result = curResult + digit
        // Catches wraparound in the final add: "4294967296" reaches curResult 4294967290, adding 6
        // wraps to 0, which compares below curResult and gives null, while "4294967295" passes.
        if (Integer.compareUnsigned(result, curResult) < 0) return null
    }
    return result.toUInt()
}

/**
 * Same scan as parseUnsignedInt using 64-bit unsigned helpers; the raised limit becomes
 * Long.divideUnsigned(-1, 10), and "18446744073709551616" fails on its last digit because adding 6
 * to 18446744073709551610 wraps to 0.
 */
fun String.parseUnsignedLong(): ULong? {
    checkRadix(10)

    val length = this.length
    if (length == 0) return null

    var idx = 0
    val firstChar = this[0]
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        idx++
    }

    var result: Long = 0
    var limit = 512409557603043100L
    while (idx < length) {
        val digit = Character.digit(this[idx++].code, 10)
        if (digit < 0) return null

        if (java.lang.Long.compareUnsigned(result, limit) > 0) {
            if (limit != 512409557603043100L) return null
            limit = java.lang.Long.divideUnsigned(-1L, 10L)
            if (java.lang.Long.compareUnsigned(result, limit) > 0) return null
        }

        val curResult = result * 10
        result = curResult + digit
        if (java.lang.Long.compareUnsigned(result, curResult) < 0) return null
    }
    return result.toULong()
}

/**
 * Accepts decimal text from 0 to 65535; "70000" parses to a UInt but fails the bound, so it goes
 * to numberFormatError like unparsable text.
 */
fun String.parseShort(): UShort {
    val value = parseUnsignedInt()
    val shortValue = if (value != null && value <= UShort.MAX_VALUE.toUInt()) value.toUShort() else null
    return shortValue ?: numberFormatError(this)
}

/**
 * Combines display density with the configured font scale; the third argument comes from
 * g1.b_2.a(fontScale), and f1.n_2(fontScale) is built only when that returns null.
 */
fun createDensity(context: Context): f1.e_2 {
    val fontScale = context.resources.configuration.fontScale
    return f1.e_2(
        context.resources.displayMetrics.density,
        fontScale,
        g1.b_2.a(fontScale) ?: f1.n_2(fontScale),
    )
}

@Composable
fun MatchupContent(
    viewModel: MatchupViewModel,
    onScroll: (LazyListState) -> Unit,
) {
    // Collected with lifecycle awareness, so updates stop while the lifecycle owner is below the
    // started state.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    // A non-null messageRes replaces the list entirely; the list is composed only when there is no
    // message.
    state.messageRes?.let { messageRes ->
        MessageText(text = stringResource(messageRes))
    } ?: ListContent(state = state, onScroll = onScroll)
}

@Composable
fun ListContent(state: MatchupState, onScroll: (LazyListState) -> Unit) {
    // Keyed on state, so a new MatchupState rebuilds the item lambda and an unchanged one reuses
    // it across recompositions.
    val content = remember(state) { ListItemsLambda(state, 26) }

    ScrollList(onScroll = onScroll, content = content)
}

@Composable
fun AlarmScreen(
    state: AlarmsState,
    onBackTap: () -> Unit,
    onAlarmTap: (Any) -> Unit,
) {
    // The back icon lambda receives onBackTap, and the single action entry receives both the alarm
    // state and onAlarmTap.
    TopBar(
        rememberComposableLambda(-440921111, true, BackIconLambda(0, onBackTap)),
        null,
        false,
        listOf(rememberComposableLambda(1720407763, true, AlarmActionsLambda(8, state, onAlarmTap))),
    )
}

@Composable
fun PromoCard(
    promo: PromoContent,
    onCallToActionTap: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Passed to the height tracker below; keying that remember on density rebuilds the tracker
    // when density changes.
    val density = LocalDensity.current

    // Starts at zero, so the first frames draw no stripes; the tracker installed through
    // onGloballyPositioned is handed this state.
    val stripeHeight = remember { mutableStateOf(0.dp) }

    // Striped background, drawn only once a height has been measured
    val stripes = if (stripeHeight.value > 0.dp) {
        Modifier
            .height(stripeHeight.value)
            .paint(painterResource(R.drawable.zebra), contentScale = G0.i_2.c)
    } else {
        androidx.compose.foundation.layout.d_2.n(Modifier)
    }
    val onPositioned = remember(density) { HeightTrackingLambda(stripeHeight, density, 2) }

    // Modifier order sets layering: the solid promo color is painted first, then the stripe layer,
    // with onGloballyPositioned last in the chain.
    Box(
        modifier = androidx.compose.foundation.layout.d_2.c(Modifier, 1f)
            .background(promoColor, q0.l_2.a)
            .then(stripes)
            .onGloballyPositioned(onPositioned),
    ) {
        // Scrolls vertically so the card content stays reachable when it is taller than the space
        // it is given.
        Column(
            modifier = androidx.compose.foundation.layout.d_2.n(androidx.compose.foundation.layout.d_2.c(Modifier, 1f))
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 24.dp),
            horizontalAlignment = j0.c_2.E,
        ) {
            Image(
                painter = painterResource(R.drawable.superfan_sports_logo_white),
                contentDescription = "Contoso Games",
                modifier = Modifier.size(110.dp, 37.8.dp),
            )

            Spacer(Modifier.height(24.dp))

            Text(
                text = promo.title,
                color = Color.White,
                fontSize = 26.sp,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp,
            )

            Spacer(Modifier.height(12.dp))

            // Subtitle/Teaser
            Text(
                text = promo.subtitle,
                color = Color.White,
                fontSize = 19.sp,
                textAlign = TextAlign.Center,
                lineHeight = 23.sp,
            )

            // Logo Section
            promo.imageUrl?.let { imageUrl ->
                Spacer(Modifier.height(18.dp))
                // Remembered per onCallToActionTap so the tappable modifier gets a stable lambda
                // until the caller passes a new callback.
                val onImageTap = remember(onCallToActionTap) { { onCallToActionTap() } }
                // The request is filled in field by field and passed to E4.h_2.a before
                // request.a() produces the model handed to AsyncImage.
                val request = E4.d_2(LocalContext.current)
                request.f = G4.c_2()
                request.c = imageUrl
                E4.h_2.a(request)
                AsyncImage(
                    model = request.a(),
                    contentDescription = null,
                    modifier = androidx.compose.foundation.layout.d_2.h(Modifier, 62f).tappable(onImageTap),
                    placeholder = painterResource(R.drawable.blank),
                    contentScale = G0.i_2.f,
                )
                // With an image the gaps total 18 dp above and 18 dp below it; without one, a
                // single 28 dp spacer takes their place.
                Spacer(Modifier.height(18.dp))
            } ?: Spacer(Modifier.height(28.dp))

            // Primary CTA
            val onButtonTap = remember(onCallToActionTap) { { onCallToActionTap() } }
            // The outer white box, the inner 2 dp padding and the 2 dp bordered inner box give a
            // white ring around a promo-colored outline; the whole outer box is the tap target.
            Box(
                modifier = androidx.compose.foundation.layout.d_2.o(Modifier, null, 3)
                    .background(Color.White, I.e_2.a())
                    .tappable(onButtonTap),
            ) {
                Box(
                    modifier = androidx.compose.foundation.layout.d_2.o(Modifier.padding(2.dp), null, 3)
                        .border(2.dp, SolidColor(promoColor), I.e_2.a())
                        .background(Color.White, I.e_2.a())
                        .padding(horizontal = 24.dp, vertical = 6.dp),
                ) {
                    Text(
                        text = promo.buttonText,
                        color = promoColor,
                        fontSize = 18.sp,
                        fontWeight = X0.k_2.v,
                    )
                }
            }

            Spacer(Modifier.height(24.dp))

            // Skip Link
            val onSkipTap = remember(onDismiss) { { onDismiss() } }
            // Tapping the dismiss text runs onDismiss through the remembered wrapper above.
            Text(
                text = promo.dismissText,
                modifier = Modifier.tappable(onSkipTap),
                color = Color.White.copy(alpha = 0.8f),
                fontSize = 15.sp,
                lineHeight = 22.sp,
            )

            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
fun PromoScreen(viewModel: PromoViewModel, onDismiss: () -> Unit) {
    // A null value shows an empty MessageText instead of the card.
    val promo = viewModel.content.collectAsStateWithLifecycle().value
    promo?.let { content ->
        val services = LocalServices.current
        // Keyed on every value the lambda captures, so a change to content, services, view model
        // or onDismiss builds a new call-to-action handler.
        val onCallToActionTap = remember(content, services, viewModel, onDismiss) {
            CallToActionLambda(content, viewModel, onDismiss, services, 1)
        }
        // Passed to PromoCard as its onDismiss; it captures both the view model and the caller's
        // onDismiss.
        val onClose = remember(viewModel, onDismiss) { ViewModelLambda(17, viewModel, onDismiss) }
        PromoCard(content, onCallToActionTap, onClose)
    } ?: MessageText(text = "")
}

@Composable
fun BoxScope.SideStat(isHome: Boolean, item: StatValue) {
    // Home values sit on one side and away values on the other: box alignment, column alignment,
    // text alignment and marker direction all flip on isHome.
    Column(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .align(if (isHome) j0.c_2.d else j0.c_2.w),
        horizontalAlignment = if (isHome) j0.c_2.D else j0.c_2.F,
    ) {
        LabelText(
            text = buildLabel(item.value, item.detail, LocalTheme.current.colors.secondaryText),
            textAlign = if (isHome) TextAlign.Start else TextAlign.End,
            style = withFontSize(11.sp, LocalTheme.current.typography.label),
        )
    }
    // The advantage marker goes in a separate column aligned to the same side as the text, a
    // right-pointing triangle with 5 dp end padding for home and a left-pointing one with 5 dp
    // start padding otherwise.
    if (item.hasAdvantage) {
        Column(
            modifier = Modifier.align(if (isHome) j0.c_2.d else j0.c_2.w),
            horizontalAlignment = j0.c_2.D,
        ) {
            val startPadding = if (isHome) 0.dp else 5.dp
            val endPadding = if (isHome) 5.dp else 0.dp
            // Lift the marker above the detail line when there is one
            val bottomPadding = if (!item.detail.isNullOrBlank()) {
                with(LocalDensity.current) { 15.sp.toDp() }
            } else {
                0.dp
            }
            Image(
                painter = painterResource(if (isHome) R.drawable.triangle_point_right else R.drawable.triangle_point_left),
                contentDescription = "advantage",
                modifier = Modifier
                    .padding(start = startPadding, end = endPadding, bottom = bottomPadding)
                    .size(5.dp, 8.dp),
            )
        }
    }
}

/**
 * Fixed at 70 dp wide, so cells line up across rows whatever their text length.
 */
@Composable
fun StatCell(modifier: Modifier = Modifier, item: StatValue, emphasized: Boolean) {
    LabelText(
        modifier = modifier.width(70.dp),
        text = buildLabel(item.value, item.detail, LocalTheme.current.colors.secondaryText),
        style = withFontSize(11.sp, LocalTheme.current.typography.label),
        emphasized = emphasized,
    )
    if (item.hasAdvantage) {
        // Lift the marker above the detail line when there is one
        val bottomPadding = if (!item.detail.isNullOrBlank()) {
            with(LocalDensity.current) { 15.sp.toDp() }
        } else {
            0.dp
        }
        Image(
            painter = painterResource(R.drawable.triangle_point_left),
            contentDescription = "advantage",
            modifier = Modifier
                .padding(start = 5.dp, bottom = bottomPadding)
                .size(5.dp, 8.dp),
        )
    } else {
        // Matches the marker's footprint of 5 dp padding plus 5 dp width, so rows with and without
        // an advantage keep the same total width.
        Spacer(Modifier.width(10.dp))
    }
}

@Composable
fun ComparisonRow(
    label: String,
    first: StatValue,
    second: StatValue,
    highlighted: Boolean,
    bold: Boolean,
    compact: Boolean = false,
) {
    // The row content is built by ComparisonContentLambda and shown inside HighlightBox, which
    // receives the highlighted flag; compact defaults to false.
    HighlightBox(
        highlighted,
        rememberComposableLambda(306367018, true, ComparisonContentLambda(bold, label, first, compact, second)),
    )
}

/**
 * Reads a presence flag first: zero gives null without reading further, anything else lets the
 * creator build the object from the following parcel data.
 */
fun readNullable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
    if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel)
    }
    return null
}

/**
 * A task that has already finished is settled without suspending: its exception is rethrown first,
 * then cancellation becomes a CancellationException, and only then is result read.
 */
suspend fun <T> awaitTask(task: Task<T>): T {
    if (task.isComplete) {
        val exception = task.exception
        if (exception != null) {
            throw exception
        }
        if (task.isCanceled) {
            throw CancellationException("Task $task was cancelled normally.")
        }
        return task.result
    }
    // Otherwise the coroutine suspends until the completion listener registered here, Tb.b_2
    // wrapping the continuation with Tb.a_2.a as executor, resumes it.
    return suspendCancellableCoroutine { continuation ->
        task.addOnCompleteListener(Tb.a_2.a, Tb.b_2(continuation))
    }
}

/**
 * Peels array layers off the class and counts them before mapping the innermost type; for
 * String[][] the loop ends on String with dimensions 2.
 */
fun classLiteralValue(klass: Class<*>): gb.f_2 {
    var currentClass = klass
    var dimensions = 0
    while (currentClass.isArray) {
        dimensions++
        currentClass = currentClass.componentType
    }
    if (currentClass.isPrimitive) {
        // void maps to a fixed id from Aa.n_2.d and keeps the counted dimensions.
        if (currentClass == Void.TYPE) {
            return gb.f_2(bb.b_2.j(Aa.n_2.d.g()), dimensions)
        }
        val primitiveType = jb.d_2.b(currentClass.name).d()
        // For a primitive inside arrays the value of primitiveType.d is used and the count drops
        // by one, so int[][] is recorded with 1; a bare primitive uses primitiveType.c with 0.
        if (dimensions > 0) {
            return gb.f_2(bb.b_2.j((primitiveType.d as Lazy<*>).value as bb.c_2), dimensions - 1)
        }
        return gb.f_2(bb.b_2.j((primitiveType.c as Lazy<*>).value as bb.c_2), dimensions)
    }
    // Other classes get their Java class id, replaced by the entry in Ca.d_2.h keyed on
    // javaClassId.b().i() when one exists.
    val javaClassId = Ja.c_2.a(currentClass)
    val kotlinClassId = Ca.d_2.h[javaClassId.b().i()] as bb.b_2?
    return gb.f_2(kotlinClassId ?: javaClassId, dimensions)
}

/**
 * Copies each plain topic (taxonomy version, model version, topic id) and each encrypted topic
 * (ciphertext, key identifier, encapsulated key) into two lists, keeping the response order.
 */
fun convertTopicsResponse(response: GetTopicsResponse): L3.c_2 {
    val topics = ArrayList<L3.d_2>()
    for (topic in response.topics) {
        topics.add(L3.d_2(topic.taxonomyVersion, topic.modelVersion, topic.topicId))
    }
    val encryptedTopics = ArrayList<L3.a_2>()
    for (encryptedTopic in response.encryptedTopics) {
        encryptedTopics.add(
            L3.a_2(encryptedTopic.encryptedTopic, encryptedTopic.keyIdentifier, encryptedTopic.encapsulatedKey),
        )
    }
    return L3.c_2(topics, encryptedTopics)
}

/**
 * Linear scan returning the first annotation whose class id's b() equals fqName, wrapped in
 * Ja.d_2; null when none matches or the array is empty.
 */
fun Array<Annotation>.findAnnotation(fqName: bb.c_2): Ja.d_2? {
    for (annotation in this) {
        if (Ja.c_2.a(annotation.annotationClass.java).b() == fqName) {
            return Ja.d_2(annotation)
        }
    }
    return null
}

/**
 * Null when u returns null for this class id and metadata version; otherwise its b field cast to
 * Ia.b_2, which is also null when b is null.
 */
fun A.a_2.findKotlinClass(classId: bb.b_2, jvmMetadataVersion: ab.f_2): Ia.b_2? {
    return u(classId, jvmMetadataVersion)?.b as Ia.b_2?
}

/**
 * Checks this view and then each view reached through xc.l_2.t, returning the first owner stored
 * by setSavedStateOwner; the walk ends with null once that call yields something that is not a
 * View.
 */
fun View.findSavedStateOwner(): SavedStateRegistryOwner? {
    var current: View? = this
    while (current != null) {
        val owner = current.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
        if (owner != null) {
            return owner
        }
        current = xc.l_2.t(current) as? View
    }
    return null
}

/**
 * Takes the item key from itemProvider and the measured placeables from scope for the same index
 * and constraints, then bundles them with offset, lane and layout settings into one result.
 */
fun createMeasuredItem(
    scope: E.Q,
    index: Int,
    constraints: Long,
    itemProvider: F.v_2,
    offset: Long,
    animation: x.k0_2,
    horizontalAlignment: j0.d_2,
    verticalAlignment: j0.i_2,
    layoutDirection: f1.m_2,
    reverseLayout: Boolean,
    lane: Int,
): F.k_2 {
    val key = itemProvider.b(index)
    val placeables = scope.b(index, constraints)
    return F.k_2(index, lane, placeables, offset, key, animation, horizontalAlignment, verticalAlignment, layoutDirection, reverseLayout)
}

/**
 * Wraps every annotation in Ja.d_2 in array order, sizing the list to the array length up front.
 */
fun Array<Annotation>.toReflectAnnotations(): ArrayList<Ja.d_2> {
    val list = ArrayList<Ja.d_2>(size)
    for (annotation in this) {
        list.add(Ja.d_2(annotation))
    }
    return list
}

/**
 * Unwraps nested Yb.i0_2 values through their a field until a Wb.b_2 is reached, returning its b;
 * any other type ends the search with null.
 */
fun Wb.g_2.capturedClass(): ua.d_2<*>? {
    return when (this) {
        is Wb.b_2 -> b
        is Yb.i0_2 -> a.capturedClass()
        else -> null
    }
}

/**
 * Tries the implementation loaded by name through reflection first, without running its static
 * initializers; any exception from the lookup or the getInstance call is swallowed.
 */
fun shortcutSaver(context: Context): ShortcutSaver {
    if (sharedState == null) {
        try {
            sharedState = Class.forName(
                "androidx.sharetarget.ShortcutInfoCompatSaverImpl",
                false,
                ShortcutSaver::class.java.classLoader,
            ).getMethod("getInstance", Context::class.java).invoke(null, context) as ShortcutSaver?
        } catch (e: Exception) {
            // Fall back to the default saver below
        }
        // Also covers getInstance returning null, so a default ShortcutSaver is stored either way
        // before the return below.
        if (sharedState == null) {
            sharedState = ShortcutSaver()
        }
    }
    return sharedState!!
}

/**
 * Checks the "11", "12" and "13" endings first so teens get "th": 11 gives "11th" and 112 gives
 * "112th", while 21 gives "21st", 22 gives "22nd" and 103 gives "103rd". It works on decimal text,
 * so -1 gives "-1st".
 */
fun ordinalSuffix(number: Int): String {
    val text = number.toString()
    var suffix = "th"
    if (!text.endsWith("11") && !text.endsWith("12") && !text.endsWith("13")) {
        if (text.endsWith("1")) {
            suffix = "st"
        } else if (text.endsWith("2")) {
            suffix = "nd"
        } else if (text.endsWith("3")) {
            suffix = "rd"
        }
    }
    return "$number$suffix"
}

/**
 * Recursive test: the name must be in Ma.g_2.d; a match of ib.d_2.c in Ma.g_2.c with an empty J()
 * answers true at once; otherwise only descriptors accepted by Aa.i_2.y look further, returning
 * true if any entry of g() passes the same test.
 */
fun isSpecialBuiltin(callableMemberDescriptor: Da.c_2): Boolean {
    if (!Ma.g_2.d.contains(callableMemberDescriptor.name)) {
        return false
    }
    if (Ma.g_2.c.contains(ib.d_2.c(callableMemberDescriptor)) && callableMemberDescriptor.J().isEmpty()) {
        return true
    }
    if (!Aa.i_2.y(callableMemberDescriptor)) {
        return false
    }
    return callableMemberDescriptor.g().any { isSpecialBuiltin(it) }
}

/**
 * True only when state, its info and info.enabled are all present and set; a null state or null
 * info counts as disabled.
 */
fun isEnabled(state: DetailState?): Boolean {
    if (state != null) {
        val info = state.info
        if (info != null && info.enabled) {
            return true
        }
    }
    return false
}

/**
 * Samples at most the first 64 bytes and at most 16 code points, leaving the receiver unread; an
 * empty buffer counts as text.
 */
fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        // A 10-byte buffer copies all 10 bytes; a 1000-byte buffer copies only 64.
        val byteCount = if (size <= 64L) size else 64L
        copyTo(prefix, 0L, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Tabs, newlines and carriage returns are control characters but also whitespace, so
            // they pass; a NUL or escape character rejects the buffer.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}

/**
 * Invokes each declared member of the annotation type to get its value and reports it to the
 * visitor by kind: class literals, values whose class is in Ia.c_2.a, enum constants, nested
 * annotations and arrays. visitor.h() is called once after all members.
 */
fun processAnnotationArguments(visitor: Ua.k_2, annotation: Annotation, annotationType: Class<*>) {
    for (method in annotationType.declaredMethods) {
        val value = try {
            // Members that throw IllegalAccessException are skipped, and the remaining members are
            // still processed.
            method.invoke(annotation)!!
        } catch (e: IllegalAccessException) {
            continue
        }
        val name = bb.f_2.e(method.name)
        var clazz: Class<*> = value.javaClass
        if (clazz == Class::class.java) {
            visitor.w(name, classLiteralValue(value as Class<*>))
        } else if (Ia.c_2.a.contains(clazz)) {
            visitor.o(name, value)
        } else if (Enum::class.java.isAssignableFrom(clazz)) {
            // Enum constants with a body are subclasses of the enum class
            if (!clazz.isEnum) {
                clazz = clazz.enclosingClass
            }
            visitor.k(name, Ja.c_2.a(clazz), bb.f_2.e((value as Enum<*>).name))
        } else if (Annotation::class.java.isAssignableFrom(clazz)) {
            // Annotation instances at runtime are proxies, so the nested annotation type is taken
            // from the implemented interfaces through Z9.l_2.G0; the recursive call ends with h()
            // on the nested visitor.
            val annotationClass = Z9.l_2.G0(clazz.interfaces) as Class<*>
            val nestedVisitor = visitor.s(Ja.c_2.a(annotationClass), name)
            // A null nested visitor means this value is skipped, not treated as an error.
            if (nestedVisitor != null) {
                processAnnotationArguments(nestedVisitor, value as Annotation, annotationClass)
            }
        } else {
            if (!clazz.isArray) {
                // A value that is none of the handled kinds and not an array stops processing with
                // this exception.
                throw UnsupportedOperationException("Unsupported annotation argument value ($clazz): $value")
            }
            // Elements are dispatched by the array's component type, not by each element's class,
            // and arrayVisitor.h() closes the array after its last element; an empty array still
            // gets the h() call.
            val arrayVisitor = visitor.m(name)
            if (arrayVisitor != null) {
                val componentType = clazz.componentType
                if (componentType.isEnum) {
                    val enumClassId = Ja.c_2.a(componentType)
                    for (element in value as Array<*>) {
                        arrayVisitor.P(enumClassId, bb.f_2.e((element as Enum<*>).name))
                    }
                } else if (componentType == Class::class.java) {
                    for (element in value as Array<*>) {
                        arrayVisitor.F(classLiteralValue(element as Class<*>))
                    }
                } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                    for (element in value as Array<*>) {
                        val elementVisitor = arrayVisitor.p0(Ja.c_2.a(componentType))
                        if (elementVisitor != null) {
                            processAnnotationArguments(elementVisitor, element as Annotation, componentType)
                        }
                    }
                } else {
                    for (element in value as Array<*>) {
                        arrayVisitor.I(element)
                    }
                }
                arrayVisitor.h()
            }
        }
    }
    visitor.h()
}

/**
 * Runs the query through db.m and, when maybeCopy is set, may replace the returned cursor with an
 * in-memory copy.
 */
fun queryCursor(db: WorkDatabase, sqLiteQuery: T3.e_2, maybeCopy: Boolean): Cursor {
    val cursor = db.m(sqLiteQuery)
    if (maybeCopy && cursor is AbstractWindowedCursor) {
        val rowsInCursor = cursor.count
        // Without a window every row counts as fitting, so the comparison below fails and no copy
        // is made.
        val rowsInWindow = if (cursor.hasWindow()) cursor.window.numRows else rowsInCursor
        // Copy into memory when the window cannot hold every row
        if (rowsInWindow < rowsInCursor) {
            // With 5000 rows and a window holding 1200, every row is copied into a MatrixCursor;
            // use closes the source cursor afterwards, so only the copy is returned.
            return cursor.use { source ->
                val copy = MatrixCursor(source.columnNames, source.count)
                while (source.moveToNext()) {
                    val row = arrayOfNulls<Any>(source.columnCount)
                    val columnCount = source.columnCount
                    for (column in 0 until columnCount) {
                        // The codes match Cursor.FIELD_TYPE_NULL, INTEGER, FLOAT, STRING and BLOB,
                        // so each value keeps its stored type in the copy.
                        row[column] = when (source.getType(column)) {
                            0 -> null
                            1 -> source.getLong(column)
                            2 -> source.getDouble(column)
                            3 -> source.getString(column)
                            4 -> source.getBlob(column)
                            else -> throw IllegalStateException()
                        }
                    }
                    copy.addRow(row)
                }
                copy
            }
        }
    }
    // Reached when no copy was made; the original cursor goes back to the caller, who must close
    // it.
    return cursor
}
