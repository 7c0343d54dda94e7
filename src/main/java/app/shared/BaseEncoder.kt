/*
 * Holds a grab-bag of shared helpers that do not call one another, apart from a few shared pieces.
 * BaseEncoder is a kotlinx.serialization encoder base in which every element call first reaches
 * the encodeElement hook and every primitive reaches encodeValue. A set of Compose and Glance
 * functions draws schedule rows, with ScheduleGameRow placing Matchup, GameTimeCell and
 * GameNoteRow. Text-range helpers pack a start and end into one Long, which coerceRangeIn and
 * performHandwritingDeletion unpack with the same shift and mask. The remaining functions cover ad
 * bids and VAST error reporting, protobuf extension lookups, database wrapping and migration,
 * navigation options, insets indexing, qualified names and a timed coroutine block.
 */
package app.shared

import adsession.AdSession
import adsession.ApsLoaders
import alarm.AlarmButton
import alarm.AlarmState
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.inputmethod.HandwritingGesture
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Applier
import androidx.glance.GlanceModifier
import androidx.glance.layout.EmittableBox
import androidx.glance.session.TimeoutCancellationException
import annotations.Annotations
import annotations.CompositeAnnotations
import bridge.TrampolineBridge
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.selterex.app.navigation.Route
import com.selterex.domain.model.config.ModeSetting
import common.Logger
import common.TeamName
import components.NoteBadge
import components.NoteTexts
import components.ResourceImage
import components.SubText
import components.TimeText
import header.TeamHeaderState
import images.LogoImage
import javastructure.AnnotationOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer
import layout.visibleBounds
import lazyresolve.LazyAnnotations
import lazyresolve.ResolverContext
import macros.VastMacro
import names.QualifiedName
import navoptions.NavOptionsDsl
import navoptions.NavigationOptions
import proto.ExtendableMessage
import proto.GeneratedExtension
import routes.generateRouteId
import schedule.GameNoteState
import schedule.GameTimeState
import schedule.MatchupState
import schedule.ScheduleRowState
import session.runWithTimer
import settings.AppSettings
import sqlite.DatabaseRefHolder
import sqlite.WrappedDatabase
import tasks.TaskResult
import textedit.CompoundEditCommand
import theme.LocalAppColors
import timing.TimeSource
import tracking.fireTrackingUrls
import typeattr.TypeAttributes
import typeparams.TypeParameter
import util.isHorizontalWhitespace
import util.isPunctuationCodePoint
import util.isWhitespaceCodePoint
import util.toBidSignal
import app.ads.render.VastDocument
import workdb.WorkDatabasePaths
import java.io.File
import androidx.glance.layout.Alignment as GlanceAlignment

/**
 * Subclasses only need to override encodeValue (and encodeElement if they track positions),
 * because each typed encodeX forwards to encodeValue and each encodeXElement calls encodeElement
 * before encodeX. With no overrides, any value, enum or null ends in a SerializationException.
 */
@OptIn(ExperimentalSerializationApi::class)
abstract class BaseEncoder : Encoder, CompositeEncoder, TrampolineBridge {

    override fun encodeInt(value: Int) {
        encodeValue(value)
    }

    /**
     * Inline value classes are written through this same encoder, so their underlying value
     * reaches encodeValue like any other primitive.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    override fun encodeLong(value: Long) {
        encodeValue(value)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        encodeElement(descriptor, index)
        encodeChar(value)
    }

    override fun encodeString(value: String) {
        encodeValue(value)
    }

    /**
     * A no-op hook that every element method calls before writing the value, so an override sees
     * the descriptor and index ahead of the value that follows.
     */
    open fun encodeElement(descriptor: SerialDescriptor, index: Int) {
    }

    /**
     * Default sink for all primitives, including enums, which arrive as their index. It throws
     * unless a subclass overrides it, so an unsupported type fails at its first value.
     */
    open fun encodeValue(value: Any) {
        throw SerializationException("Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    /**
     * Nested structures reuse this instance rather than a child encoder, so any per-structure
     * state must live in the subclass and be handled in encodeElement or endStructure.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = this

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        encodeElement(descriptor, index)
        encodeByte(value)
    }

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    /**
     * Abstract callbacks that every concrete subclass must provide alongside the encoding
     * overrides.
     */
    abstract fun handleError(throwable: Throwable)

    /**
     * Null is rejected here, so nullable elements encoded through
     * encodeNullableSerializableElement fail on a null value unless a subclass overrides this
     * method.
     */
    override fun encodeNull() {
        throw SerializationException("'null' is not supported by default")
    }

    abstract fun handleResult(result: TaskResult)

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeElement(descriptor, index)
        encodeDouble(value)
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T,
    ) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeDouble(value: Double) {
        encodeValue(value)
    }

    override fun encodeShort(value: Short) {
        encodeValue(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElement(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeByte(value: Byte) {
        encodeValue(value)
    }

    override fun encodeBoolean(value: Boolean) {
        encodeValue(value)
    }

    /**
     * Writes the element's position in the enum descriptor, not its name. For example, the third
     * constant reaches encodeValue as 2.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        encodeValue(index)
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    override fun encodeFloat(value: Float) {
        encodeValue(value)
    }

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?,
    ) {
        encodeElement(descriptor, index)
        encodeNullableSerializableValue(serializer, value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    override fun encodeChar(value: Char) {
        encodeValue(value)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElement(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        encodeElement(descriptor, index)
        encodeShort(value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    /**
     * Records the element position first, then returns an inline encoder for the element's own
     * descriptor, which is this same instance.
     */
    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        encodeElement(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }
}

/**
 * Emits a Glance box node directly. Each set block runs only when the given value differs from the
 * one applied last time, so the node is not rewritten on every recomposition.
 */
@Composable
fun GlanceBox(
    modifier: GlanceModifier,
    contentAlignment: GlanceAlignment = GlanceAlignment.TopStart,
    content: @Composable () -> Unit,
) {
    ComposeNode<EmittableBox, Applier>(
        factory = ::EmittableBox,
        update = {
            set(modifier) { this.modifier = it }
            set(contentAlignment) { this.contentAlignment = it }
        },
        content = content,
    )
}

@Composable
fun TeamHeaderRow(state: TeamHeaderState, showLogo: Boolean) {
    // Vertical padding is 8dp without the logo and 2dp with it, since the 42dp logo already gives
    // the row its height.
    Box(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = if (!showLogo) 8.dp else 2.dp),
    ) {
        if (showLogo) {
            // A null logo URL is passed as the empty string, and LogoImage decides what to draw
            // for it.
            LogoImage(state.logoUrl ?: "", Modifier.align(Alignment.CenterStart).size(42.dp), null, null)
        }
        // The 52dp start inset is the 42dp logo plus a 10dp gap, so the text never overlaps the
        // logo. Without the logo it starts at the edge.
        val textModifier = Modifier.align(Alignment.CenterStart)
            .padding(start = if (showLogo) 52.dp else 0.dp, top = 6.dp, bottom = 6.dp)
        // Builds up to three lines in one Text: the title, an optional status line (the
        // accent-coloured status, then the detail and the period after a bullet), and an optional
        // line of subtitles. Each extra line is added only when it has content.
        val text = buildAnnotatedString {
            append(state.title)
            val statusRes = state.statusRes
            if (statusRes != null) {
                append("\n")
                withStyle(
                    SpanStyle(
                        color = LocalAppColors.current.text.secondary,
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                ) {
                    withStyle(SpanStyle(color = LocalAppColors.current.text.accent)) {
                        append(stringResource(statusRes))
                    }
                    val statusDetail = state.statusDetail
                    // A blank detail is skipped, so no stray double space appears after the
                    // status.
                    if (statusDetail != null && !statusDetail.isBlank()) {
                        append("  " + statusDetail)
                    }
                    val periodRes = state.periodRes
                    if (periodRes != null) {
                        append(" \u2022 ")
                        append(stringResource(periodRes))
                    }
                }
            }
            // Null subtitles are dropped before joining. For example, a start of "Home" and a null
            // end gives "Home", and if both are null the line is skipped.
            val details = listOfNotNull(state.subtitleStart, state.subtitleEnd).joinToString(" ")
            if (!details.isBlank()) {
                append("\n")
                withStyle(
                    SpanStyle(
                        color = LocalAppColors.current.text.secondary,
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                ) {
                    append(details)
                }
            }
        }
        Text(
            text = text,
            modifier = textModifier,
            color = LocalAppColors.current.text.primary,
            fontSize = 13.5.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 15.5.sp,
        )
    }
}

@Composable
fun GameNoteRow(note: GameNoteState) {
    val badge = note.badge
    val subtitle = note.subtitle
    val title = note.title
    // Nothing is drawn, not even the divider, when the title and subtitle are both null or blank
    // and there is no badge.
    if ((title == null || title.isBlank()) && (subtitle == null || subtitle.isBlank()) && badge == null) {
        return
    }
    Column(Modifier.fillMaxWidth().wrapContentHeight()) {
        HorizontalDivider(
            Modifier.padding(top = 3.dp, bottom = 2.dp),
            color = LocalAppColors.current.border.divider,
        )
        // With a badge, the texts take the remaining width through weight(1f) and 10dp end padding
        // so the badge sits at the end. Without one, the texts fill the row.
        badge?.let {
            Row(verticalAlignment = Alignment.Top) {
                Column(Modifier.weight(1f).padding(end = 10.dp)) {
                    NoteTexts(title, subtitle)
                }
                NoteBadge(it)
            }
        } ?: NoteTexts(title, subtitle)
        Spacer(Modifier.height(2.dp))
    }
}

@Composable
fun ScheduleGameRow(
    modifier: Modifier,
    state: ScheduleRowState,
    addBottomSpacing: Boolean,
    onTap: (ScheduleRowState) -> Unit,
    onAlarmTap: (AlarmState) -> Unit,
    alarmColumnWidth: Dp,
) {
    // The two paddings are reused below: the final spacer is their difference (7 - 4 = 3dp), which
    // tops up the space under the note.
    val topPadding = 7.dp
    val bottomPadding = 4.dp
    Column {
        Box(modifier) {
            // The whole row, note included, is clickable and reports this row's state to onTap.
            // The alarm button inside GameTimeCell has its own onAlarmTap handler.
            Column(Modifier.clickable { onTap(state) }.padding(horizontal = 8.dp)) {
                Box(
                    Modifier.fillMaxWidth().wrapContentHeight().padding(top = topPadding, bottom = bottomPadding),
                ) {
                    // IntrinsicSize.Min makes the row as tall as its tallest child, which lets the
                    // VerticalDivider stretch to that height instead of collapsing.
                    Row(
                        Modifier.height(IntrinsicSize.Min).fillMaxWidth().wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Matchup(state.matchup, state.isNeutral)
                        VerticalDivider(thickness = 1.dp, color = LocalAppColors.current.border.divider)
                        // The time cell has a fixed width set by the caller and at least 40dp of
                        // height, while Matchup takes the rest through its weight.
                        GameTimeCell(
                            Modifier.wrapContentHeight()
                                .heightIn(min = 40.dp)
                                .width(alarmColumnWidth)
                                .padding(start = 8.dp),
                            state.time,
                            onAlarmTap,
                        )
                    }
                }
                GameNoteRow(state.note)
                Spacer(Modifier.height(topPadding - bottomPadding))
            }
        }
        if (addBottomSpacing) {
            Spacer(Modifier.height(8.dp))
        }
    }
}

@Composable
fun GameTimeCell(modifier: Modifier, time: GameTimeState, onAlarmTap: (AlarmState) -> Unit) {
    Box(modifier) {
        val subtitle = time.subtitle
        val label = time.label
        // With a subtitle, the label and subtitle stack in a column. Without one, only the label
        // is drawn, at the same top-start corner.
        subtitle?.let {
            Column(Modifier.align(Alignment.TopStart)) {
                TimeText(label, fontWeight = FontWeight.Normal)
                SubText(it, color = LocalAppColors.current.text.muted, fontWeight = FontWeight.Light)
            }
        } ?: TimeText(label, Modifier.align(Alignment.TopStart), FontWeight.Normal)
        // The offset of 10dp right and 10dp up pushes the button out of the top-end corner, into
        // the cell's padding and beyond its bounds.
        AlarmButton(
            modifier = Modifier.offset(10.dp, (-10).dp).align(Alignment.TopEnd),
            alarm = time.alarm,
            onClick = onAlarmTap,
        )
    }
}

@Composable
fun RowScope.Matchup(matchup: MatchupState, isNeutral: Boolean) {
    Row(
        Modifier.fillMaxWidth()
            .wrapContentHeight()
            .weight(1f)
            .padding(top = 4.dp, end = 12.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The prefix is "vs" for a neutral site and "@" otherwise. Its fixed 30dp width keeps team
        // names aligned from row to row.
        Text(
            text = if (isNeutral) "vs" else "@",
            modifier = Modifier.padding(end = 4.dp).width(30.dp),
            color = LocalAppColors.current.text.secondary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        val iconRes = matchup.iconRes
        val team = matchup.team
        if (iconRes != null) {
            // The icon follows text size: 22sp when the team has a subtitle and 19sp otherwise,
            // turned into dp with the current density so it scales with font settings.
            val iconSize = LocalDensity.current.spToDp(if (team.subtitle != null) 22.sp else 19.sp)
            ResourceImage(
                painterResource(iconRes),
                "",
                Modifier.padding(end = 6.dp).size(iconSize),
                null,
                null,
                0f,
            )
        }
        TeamName(
            team = team,
            modifier = Modifier.weight(1f),
            highlight = matchup.highlight,
            isWinner = matchup.isWinner,
            record = matchup.record,
            rank = matchup.rank,
        )
    }
}

// Packs start into the high and end into the low 32 bits, as a text range.
fun packTextRange(start: Int, end: Int): Long {
    // Negative values are rejected because the 32-bit halves are read back as signed Ints.
    if (start < 0 || end < 0) {
        throw IllegalArgumentException("start and end cannot be negative. [start: $start, end: $end]")
    }
    // For example, start 2 and end 7 pack into 0x0000000200000007L. The mask stops end from
    // spilling into the high half.
    return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
}

fun addLoader(session: AdSession, loader: DTBAdRequest) {
    // Reuses the first ApsLoaders among the session extensions, or builds a new ApsLoaders for
    // this session when there is none.
    val loaders = session.extensions.firstOrNull { it is ApsLoaders } as? ApsLoaders ?: ApsLoaders(session)
    // The return value of add is kept in added.
    loaders.added = loaders.requests.add(loader)
}

fun applyResponse(session: AdSession, response: DTBAdResponse) {
    val request = session.bidRequest
    // Only the first impression is touched, so the session must have at least one impression. The
    // signal from toBidSignal is added to its signals and the combined collection is assigned
    // back.
    request.impressions[0].extension.signals = request.impressions[0].extension.signals + setOf(toBidSignal(response))
}

/**
 * Adds in Long and checks that narrowing keeps the value. For example, Int.MAX_VALUE + 1 gives
 * 2147483648L, which narrows to -2147483648, so the method throws.
 */
fun checkedAdd2(a: Int, b: Int): Int {
    val sum = a.toLong() + b
    val result = sum.toInt()
    if (sum != result.toLong()) {
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }
    return result
}

/**
 * Clamps each half of a packed range into 0..maximum. For example, with maximum 5 the range (3, 9)
 * becomes (3, 5). When neither half changes, the same Long is returned without repacking.
 */
fun coerceRangeIn(maximum: Int, range: Long): Long {
    val start = (range shr 32).toInt()
    val newStart = start.coerceAtLeast(0).coerceAtMost(maximum)
    val end = (range and 0xffffffffL).toInt()
    val newEnd = end.coerceAtLeast(0).coerceAtMost(maximum)
    if (newStart == start && newEnd == end) {
        return range
    }
    return packTextRange(newStart, newEnd)
}

/**
 * An empty side is dropped so no composite is built around nothing. When both have content, first
 * comes before second inside CompositeAnnotations.
 */
fun composeAnnotations(first: Annotations, second: Annotations): Annotations {
    if (first.isEmpty()) {
        return second
    }
    if (second.isEmpty()) {
        return first
    }
    return CompositeAnnotations(arrayOf(first, second))
}

fun handleFallbackGesture(gesture: HandwritingGesture, editCommandConsumer: (EditCommand) -> Unit): Int {
    // 3: gesture failed, 5: handled through the fallback text
    val fallbackText = gesture.fallbackText ?: return 3
    // The fallback text is committed with new cursor position 1, which places the cursor just
    // after the inserted text.
    editCommandConsumer(CommitTextCommand(fallbackText, 1))
    return 5
}

/**
 * Does nothing when the document has no ad, no inline ad or no error URLs. Otherwise it fires each
 * error URL with the errorCode macro and a reason name.
 */
fun reportVastError(document: VastDocument, error: Int) {
    val ad = document.ad ?: return
    val inLine = ad.inLine ?: return
    val errorUrls = inLine.errorUrls ?: return
    // Reason and code share the same input values 1 to 17. For example, error 12 gives
    // "mediaFileNotFound" with code 401. Any other value throws before any URL is fired.
    val reason = when (error) {
        1 -> "unknown"
        2 -> "xmlParsingError"
        3 -> "vastValidationError"
        4 -> "vastVersionNotSupported"
        5 -> "traffickingError"
        6 -> "playerExpectsDifferentLinearity"
        7 -> "playerExpectsDifferentDuration"
        8 -> "playerExpectsDifferentSize"
        9 -> "wrapperLimit"
        10 -> "adLoadTimeout"
        11 -> "generalLinearError"
        12 -> "mediaFileNotFound"
        13 -> "mediaFileTimeout"
        14 -> "supportedMediaFileNotFound"
        15 -> "mediaFileCantBePlayed"
        16 -> "cantFetchCompanionResource"
        17 -> "supportedCompanionResourceNotFound"
        else -> throw NullPointerException()
    }
    val code = when (error) {
        1 -> 900
        2 -> 100
        3 -> 101
        4 -> 102
        5 -> 200
        6 -> 201
        7 -> 202
        8 -> 203
        9 -> 302
        10 -> 304
        11 -> 400
        12 -> 401
        13 -> 402
        14 -> 403
        15 -> 405
        16 -> 603
        17 -> 604
        else -> throw NullPointerException()
    }
    fireTrackingUrls(emptyMap<VastMacro, String>() + mapOf(VastMacro.errorCode to code.toString()), errorUrls, reason)
}

/**
 * Returns null when the extension is absent, so callers can tell a missing extension from one set
 * to its default.
 */
fun ExtendableMessage.getExtensionOrNull(extension: GeneratedExtension): Any? {
    if (hasExtension(extension)) {
        return getExtension(extension)
    }
    return null
}

/**
 * Returns the element at index of a repeated extension, or null when index is at or past the
 * current size. An absent field counts as size 0.
 */
fun ExtendableMessage.getRepeatedExtensionOrNull(extension: GeneratedExtension, index: Int): Any? {
    verifyExtensionContainingType(extension)
    val fieldSet = extensions
    val descriptor = extension.descriptor
    if (!descriptor.isRepeated) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val fields = fieldSet.fields
    val value = fields[descriptor]
    if (index < (if (value == null) 0 else (value as List<*>).size)) {
        verifyExtensionContainingType(extension)
        if (!descriptor.isRepeated) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        val repeated = fields[descriptor] ?: throw IndexOutOfBoundsException()
        // The stored element is turned back into the extension's own type before it is returned.
        return extension.fromFieldSetType((repeated as List<*>)[index])
    }
    return null
}

/**
 * Holds the icon once it is built, so the path is constructed only on first access.
 */
private var unfoldMoreCache: ImageVector? = null

val UnfoldMoreIcon: ImageVector
    get() {
        unfoldMoreCache?.let { return it }
        // Two closed chevrons on the 24x24 viewport: one pointing up around y 3 to 9, and one
        // pointing down around y 15 to 21.
        val path = PathBuilder().apply {
            moveTo(12.0f, 5.83f)
            lineTo(15.17f, 9.0f)
            lineToRelative(1.41f, -1.41f)
            lineTo(12.0f, 3.0f)
            lineTo(7.41f, 7.59f)
            lineTo(8.83f, 9.0f)
            lineTo(12.0f, 5.83f)
            close()
            moveTo(12.0f, 18.17f)
            lineTo(8.83f, 15.0f)
            lineToRelative(-1.41f, 1.41f)
            lineTo(12.0f, 21.0f)
            lineToRelative(4.59f, -4.59f)
            lineTo(15.17f, 15.0f)
            lineTo(12.0f, 18.17f)
            close()
        }
        return ImageVector.Builder(
            name = "Filled.UnfoldMore",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        )
            .addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
            .build()
            .also { unfoldMoreCache = it }
    }

/**
 * Returns the cached wrapper only when it wraps this same SQLiteDatabase. Otherwise it builds a
 * new wrapper and stores it in the holder, replacing the previous one.
 */
fun wrapDatabase(refHolder: DatabaseRefHolder, database: SQLiteDatabase): WrappedDatabase {
    val cached = refHolder.db
    if (cached != null && cached.delegate == database) {
        return cached
    }
    return WrappedDatabase(database).also { refHolder.db = it }
}

/**
 * Maps a single-bit type to its bit position. For example, 16 gives 4 and 512 gives 9. Combined
 * masks such as 3, and any value outside those ten bits, throw.
 */
fun insetsTypeIndex(type: Int): Int = when (type) {
    1 -> 0
    2 -> 1
    4 -> 2
    8 -> 3
    16 -> 4
    32 -> 5
    64 -> 6
    128 -> 7
    256 -> 8
    512 -> 9
    else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
}

// UTF-8 continuation bytes are 0x80..0xBF, i.e. -128..-65 as signed bytes.
fun isNotTrailingByte(value: Byte): Boolean = value > -65

/**
 * Runs only when the database exists under the default databases directory, and moves it into
 * noBackupFilesDir under the same name.
 */
fun migrateWorkDatabase(context: Context) {
    val databasePath = context.getDatabasePath("androidx.work.workdb")
    if (databasePath.exists()) {
        Logger.get().debug(WorkDatabasePaths.TAG, "Migrating WorkDatabase to the no-backup directory")
        val source = context.getDatabasePath("androidx.work.workdb")
        val target = File(context.noBackupFilesDir, "androidx.work.workdb")
        // Each extra-file suffix is applied to both source and target paths, and the main file
        // pair is appended last. The map keeps this insertion order, so the extra files are
        // renamed before the main database.
        val paths = WorkDatabasePaths.DATABASE_EXTRA_FILES.associate { suffix ->
            File(source.path + suffix) to File(target.path + suffix)
        } + (source to target)
        for ((from, to) in paths) {
            if (from.exists()) {
                if (to.exists()) {
                    Logger.get().warning(WorkDatabasePaths.TAG, "Over-writing contents of $to")
                }
                // An existing target is overwritten after a warning. A failed rename is only
                // logged, so the loop goes on to the next file and nothing is thrown.
                val message = if (from.renameTo(to)) {
                    "Migrated " + from + "to " + to
                } else {
                    "Renaming $from to $to failed"
                }
                Logger.get().debug(WorkDatabasePaths.TAG, message)
            }
        }
    }
}

@OptIn(InternalSerializationApi::class)
fun navigationOptions(block: NavOptionsDsl.() -> Unit): NavigationOptions {
    val dsl = NavOptionsDsl()
    dsl.block()
    val builder = dsl.builder
    builder.singleTop = dsl.launchSingleTop
    builder.restoreState = dsl.restoreState
    val popUpToRoute = dsl.popUpToRoute
    if (popUpToRoute != null) {
        builder.popUpToRouteObject = popUpToRoute
        // When a route object is given, popUpToId is taken from the serializer of the object
        // passed in.
        builder.popUpToId = generateRouteId(popUpToRoute::class.serializer())
        builder.popUpToInclusive = dsl.inclusive
        builder.popUpToSaveState = dsl.saveState
    } else {
        builder.popUpToId = dsl.popUpToId
        builder.popUpToInclusive = dsl.inclusive
        builder.popUpToSaveState = dsl.saveState
    }
    // Both branches build the same options from the builder. When a route object was given, it is
    // attached afterwards so it is kept alongside its derived id.
    val routeObject = builder.popUpToRouteObject
    if (routeObject != null) {
        val options = NavigationOptions(
            builder.singleTop,
            builder.restoreState,
            builder.popUpToId,
            builder.popUpToInclusive,
            builder.popUpToSaveState,
            builder.enterAnim,
            builder.exitAnim,
        )
        options.popUpToRouteObject = routeObject
        return options
    }
    return NavigationOptions(
        builder.singleTop,
        builder.restoreState,
        builder.popUpToId,
        builder.popUpToInclusive,
        builder.popUpToSaveState,
        builder.enterAnim,
        builder.exitAnim,
    )
}

/**
 * Deletes the packed range by moving the cursor to its end and deleting backwards. With
 * adjustRange it first widens the range over adjacent horizontal whitespace, so that no doubled or
 * dangling space is left behind.
 */
fun performHandwritingDeletion(
    range: Long,
    text: AnnotatedString,
    adjustRange: Boolean,
    editCommandConsumer: (EditCommand) -> Unit,
) {
    var finalRange = range
    if (adjustRange) {
        var start = (range shr 32).toInt()
        var end = (range and 0xffffffffL).toInt()
        // 10 is a line feed, used when the range touches either edge of the text
        var codePointBefore = if (start > 0) Character.codePointBefore(text, start) else 10
        var codePointAt = if (end < text.text.length) Character.codePointAt(text, end) else 10
        // The first case applies when whitespace precedes the range and whitespace or punctuation
        // follows it, and the start then moves left over the spaces. For example, deleting "bar"
        // (4, 7) in "foo bar." widens to (3, 7), leaving "foo.".
        if (isHorizontalWhitespace(codePointBefore) &&
            (isWhitespaceCodePoint(codePointAt) || isPunctuationCodePoint(codePointAt))
        ) {
            do {
                start -= Character.charCount(codePointBefore)
                // Stops at the start of the text, because codePointBefore cannot be read at index
                // 0.
                if (start == 0) {
                    break
                }
                codePointBefore = Character.codePointBefore(text, start)
            } while (isHorizontalWhitespace(codePointBefore))
            finalRange = packTextRange(start, end)
        } else if (isHorizontalWhitespace(codePointAt) &&
            (isWhitespaceCodePoint(codePointBefore) || isPunctuationCodePoint(codePointBefore))
        ) {
            while (true) {
                end += Character.charCount(codePointAt)
                if (end != text.text.length) {
                    codePointAt = Character.codePointAt(text, end)
                    if (isHorizontalWhitespace(codePointAt)) {
                        continue
                    }
                }
                finalRange = packTextRange(start, end)
                break
            }
        }
    }
    val rangeStart = (finalRange shr 32).toInt()
    val rangeEnd = (finalRange and 0xffffffffL).toInt()
    // The order matters: the delete counts characters before the cursor, so the selection must
    // first be collapsed at rangeEnd. abs keeps the count positive.
    val commands = arrayOf<EditCommand>(
        SetSelectionCommand(rangeEnd, rangeEnd),
        DeleteSurroundingTextCommand(kotlin.math.abs(rangeEnd - rangeStart), 0),
    )
    editCommandConsumer(CompoundEditCommand(commands))
}

fun ResolverContext.resolveAnnotations(annotationsOwner: AnnotationOwner): LazyAnnotations =
    LazyAnnotations(this, annotationsOwner, false)

fun AppSettings.applyNightMode() {
    when (mode) {
        ModeSetting.Night -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        ModeSetting.Day -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        ModeSetting.Auto -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}

fun Density.spToDp(sp: TextUnit): Dp = sp.toDp()

/**
 * Strips prefix and the following dot from this name. For example, "a.b.c" with prefix "a.b" gives
 * "c", equal names give ROOT, and a root prefix returns this unchanged.
 */
fun QualifiedName.tail(prefix: QualifiedName): QualifiedName {
    if (this != prefix && !prefix.isRoot()) {
        val name = asString()
        val prefixName = prefix.asString()
        // The dot check rejects partial segment matches: "a.bcd" with prefix "a.bc" is returned
        // unchanged. startsWith fails first for shorter names, so the index read stays in range.
        if (!name.startsWith(prefixName, false) || name[prefixName.length] != '.') {
            return this
        }
    }
    if (!prefix.isRoot()) {
        if (this == prefix) {
            return QualifiedName.ROOT
        }
        return QualifiedName(asString().substring(prefix.asString().length + 1))
    }
    return this
}

fun toAttributes(
    usage: Int,
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    upperBound: TypeParameter? = null,
): TypeAttributes = TypeAttributes(usage, isRaw, isForAnnotationParameter, upperBound?.let { setOf(it) })

/**
 * Converts the visible bounds' top-left and bottom-right corners from local to window coordinates
 * and builds the rectangle from them.
 */
fun LayoutCoordinates.visibleBoundsInWindow(): Rect {
    val bounds = visibleBounds()
    val topLeft = localToWindow(bounds.topLeft)
    val bottomRight = localToWindow(bounds.bottomRight)
    return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
}

/**
 * The layout width is in pixels and is converted to dp with this density.
 */
fun Density.textWidthDp(layoutResult: TextLayoutResult): Dp = layoutResult.size.width.toDp()

/**
 * Returns the block's result, or null when the timer cancels it. Timeouts that belong to other
 * blocks propagate.
 */
suspend fun <T> withTimerOrNull(timeSource: TimeSource, block: suspend CoroutineScope.() -> T): T? {
    return try {
        coroutineScope { runWithTimer(block, timeSource) }
    } catch (e: TimeoutCancellationException) {
        // only swallow the timeout raised for this block
        if (e.blockId != block.hashCode()) {
            throw e
        }
        null
    }
}
