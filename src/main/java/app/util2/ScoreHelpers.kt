/*
 * Collects static helpers for a sports scores app: score, status and result text and colours, odds
 * summaries, and field state for football and baseball views. It also holds descriptor and JVM
 * type-mapping utilities that resolve member overrides, map parameter types and read class
 * metadata headers. Other helpers wrap sockets, files and streams in sink and source types, apply
 * collected modifiers to RemoteViews widget layouts, and hold a few Compose layouts. The helpers
 * live in the companion of an abstract class whose Int kind decides whether equality hashing and
 * toString use the simple class name. The only shared state is three nullable static slots in the
 * companion.
 */
package app.util2

import actions.ActionModifier
import android.app.UiModeManager
import android.content.Context
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import annotationargs.AnnotationArguments
import annotations.AnnotationDefaults
import builtins.BuiltInNames
import builtins.BuiltIns
import callbacks.PollCallbacks
import classids.ClassIds
import com.selterex.domain.model.app.spreadIsPrimary
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.GameStatus
import com.selterex.domain.model.game.field.BaseballFieldInfo
import com.selterex.domain.model.game.field.FootballFieldInfo
import com.selterex.domain.model.game.hasLimitedCoverage
import com.selterex.domain.model.game.isBaseball
import com.selterex.domain.model.game.isComplete
import com.selterex.domain.model.game.isCompleteCancelledPostponedOrForfeit
import com.selterex.domain.model.game.isCompleteOrForfeit
import com.selterex.domain.model.game.isFinalOvertime
import com.selterex.domain.model.game.isFinalShootOut
import com.selterex.domain.model.game.spreadOrMoneyline
import com.selterex.domain.model.game.winningTeamId
import com.sports.schedules.scores.basketball.women.wnba.R
import conversions.UnitConversions
import corruption.CorruptionHandler
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.SourceElements
import descriptors.Visibilities
import descriptors.impl.ValueParameterDescriptor
import filter.FilterAction
import filtering.Candidate
import fonts.TextWeights
import functions.FunctionClassDescriptor
import functions.FunctionInvokeDescriptor
import gamestate.BallCount
import gamestate.BaseballFieldState
import gamestate.FieldTeam
import gamestate.FootballFieldState
import gamestate.ListScreenState
import gamestate.Possession
import header.ClassHeader
import header.HeaderArgumentVisitor
import header.HeaderKind
import header.HeaderReader
import intents.ActionIntents
import intents.IntentEditors
import javadescriptors.JavaClassDescriptor
import javadescriptors.JavaMethodDescriptor
import javaload.AnnotationNames
import javaload.BuiltinOverrides
import jvm.JvmClassName
import jvm.JvmPrimitiveType
import jvm.TypeUtils
import jvmtypes.AnnotationArgumentVisitor
import jvmtypes.JvmType
import jvmtypes.ObjectJvmType
import jvmtypes.PrimitiveJvmType
import jvmtypes.TypeMappingConfigurations
import jvmtypes.TypeMappingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import lazyjava.LazyJavaClass
import lazylayout.LazyLayout
import lazylayout.LazyLayoutModifiers
import lazylayout.PlacementDefaults
import lazylayout.ScrollModifiers
import lazylist.IndexRange
import lazylist.IntervalContentFactory
import lazylist.ItemProviderFactory
import lazylist.ListBeyondBoundsState
import lazylist.ListMeasurePolicy
import lazylist.ListScope
import lazylist.ListSemanticState
import lazylist.ListState
import mapping.ClassMapping
import menu.MenuIcon
import metadata.BitEncoding
import metadata.MetadataVersion
import modifiers.HeightModifier
import modifiers.PaddingModifier
import modifiers.WidthModifier
import names.Name
import overriding.OverrideResolver
import pooling.PoolingContainerListenerHolder
import providers.ResourceProvider
import remote.InsertedViewInfo
import remote.LayoutModifier
import remote.ModifierCollector
import remote.RemoteViewsApi31
import remote.TranslationContext
import reporting.ErrorReporter
import res.DimensionResources
import resolve.DescriptorUtils
import rows.TeamRowState
import runtime.ReflectKotlinClass
import runtime.RuntimeErrorReporter
import semantics.SemanticsKeys
import semantics.SemanticsModifier
import sizing.Dimension
import sizing.DpDimension
import sizing.ExpandDimension
import sizing.FillDimension
import sizing.WrapDimension
import state.SharedState
import storage.DefaultMigrations
import storage.PreferencesStoreDelegate
import strategies.CollectingOverrideStrategy
import streams.BufferedSink
import streams.BufferedSource
import streams.Sink
import streams.SocketTimeout
import streams.Source
import streams.StreamSink
import streams.StreamSource
import streams.Timeout
import teams.TeamColors
import text.AnnotatedText
import text.TextMeasurer
import text.TextStyle
import theme.AppColors
import theme.LocalAppPalette
import titles.TopBarTitle
import topbar.AppTopBar
import typefactory.JvmTypeFactory
import typemapping.TypeMapping
import units.ConstraintsFactory
import units.DensityConverter
import units.SimpleDensity
import views.TeamLogo
import views.ViewStubs
import visitors.SerializedIrVisitor
import widget.Visibility
import widget.WidgetModifier
import xml.XmlNamespace
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.time.Duration
import java.time.Instant
import java.util.LinkedHashSet
import java.util.Locale
import javax.xml.namespace.QName
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration

abstract class ScoreHelpers(@JvmField val kind: Int) {

    /**
     * Each subclass decides what to do with the incoming string; the base class gives no default.
     */
    abstract fun handle(value: String)

    /**
     * Default filter lets every candidate through; subclasses override it to reject some.
     */
    open fun accepts(candidate: Candidate): Boolean {
        return true
    }

    /**
     * For kind 20 the hash comes from the simple class name, so two instances of the same subclass
     * hash alike; any other kind keeps the identity hash from Any.
     */
    override fun hashCode(): Int {
        return when (kind) {
            // Must stay in step with toString below, because this branch hashes exactly the string
            // that toString returns for kind 20.
            20 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // The non-null assertion throws for anonymous classes, whose simpleName is null, so
            // kind 20 is only usable on named subclasses.
            20 -> javaClass.kotlin.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Process-wide nullable slot, readable from Java as a static field; it starts as null, so
         * every reader has to handle the unset case.
         */
        @JvmField
        var pollCallbacks: PollCallbacks? = null

        const val FLAGS_NONE = 0

        /**
         * Process-wide nullable slot shared by all callers; it starts as null until something
         * assigns it.
         */
        @JvmField
        var sharedState: SharedState? = null

        /**
         * Holds a UiModeManager once some caller stores one; it is null until then.
         */
        @JvmField
        var uiModeManager: UiModeManager? = null

        const val INDEX_NONE = 0

        const val MODE_NONE = 0

        @JvmStatic
        fun levelIndex(hash: Int, shift: Int): Int {
            return hash shr shift and 0x1f
        }

        @JvmStatic
        fun isGetsocknameFailure(error: AssertionError): Boolean {
            // A message match only counts when the error also has a cause, so a bare
            // AssertionError carrying the same text returns false.
            if (error.cause != null) {
                val message = error.message
                if (message?.contains("getsockname failed") ?: false) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun hasSameName(name: QName, other: QName): Boolean {
            // Compares only local part and namespace URI; the prefix is ignored, so names bound to
            // different prefixes on the same URI count as equal.
            return name.localPart == other.localPart && name.namespaceURI == other.namespaceURI
        }

        @JvmStatic
        fun isFixedDimension(dimension: Dimension?): Boolean {
            // A dp size is the only fixed dimension; expand, fill, wrap and null are all flexible.
            if (dimension is DpDimension) {
                return true
            }
            // Any Dimension subtype outside the known set fails loudly here instead of quietly
            // being treated as flexible.
            if (!(dimension == ExpandDimension || dimension == FillDimension || dimension == WrapDimension || dimension == null)) {
                throw NoWhenBranchMatchedException()
            }
            return false
        }

        @JvmStatic
        fun buildOddsSummary(game: Game, useShortFormat: Boolean): String? {
            // Odds are summarised only in short format and only while the game is not complete,
            // cancelled, postponed or forfeited; every other case returns null.
            return if (useShortFormat && !game.isCompleteCancelledPostponedOrForfeit()) {
                // The app league's spreadIsPrimary flag decides whether the spread or the
                // moneyline is shown.
                val spreadStr = game.listOdds?.spreadOrMoneyline(
                    game.appLeague.spreadIsPrimary
                )
                val totalStr = game.listOdds?.total
                // Null when neither value has content; otherwise the lines are joined, e.g. total
                // 150.5 and spread -3.5 give "o150.5" and "-3.5" on two lines.
                if (totalStr.isNullOrBlank() && spreadStr.isNullOrBlank()) {
                    null
                } else {
                    // The total gets an "o" prefix; a null total drops out in filterNotNull, which
                    // leaves only the spread line.
                    val totalFormatted = game.listOdds?.total?.let { "o$it" }
                    listOf(totalFormatted, spreadStr).filterNotNull().joinToString("\n")
                }
            } else {
                null
            }
        }

        // A single Int parameter of an overridden collection "remove" is mapped as a nullable (boxed) type.
        @JvmStatic
        fun mapValueParameterType(f: FunctionDescriptor, valueParameterDescriptor: ValueParameterDescriptor): JvmType {
            // The first branch handles a "remove" with one parameter that is declared outside a
            // Java class and is not a built-in.
            val isRemove = f.name.asString() == "remove"
            val typeFactory = JvmTypeFactory
            var parameterClass: ClassDescriptor? = null
            if (isRemove && f.valueParameters.size == 1 &&
                DescriptorUtils.unwrapDeclaration(f).containingDeclaration !is JavaClassDescriptor &&
                !BuiltIns.isBuiltIn(f)
            ) {
                // Maps the original declaration's parameter, so substituted generic copies of the
                // function are judged by their declared type.
                val type = f.original.valueParameters.single().type
                val mode = TypeMappingMode.DEFAULT
                val mappedType: JvmType = TypeMapping.mapType(type, mode, typeFactory)
                val primitiveType = if (mappedType is PrimitiveJvmType) mappedType else null
                // Only an Int that maps to the JVM primitive int qualifies; all other types fall
                // through to the general rules below.
                if (primitiveType?.primitiveType == JvmPrimitiveType.INT) {
                    val overridden = BuiltinOverrides.overriddenBuiltin(f)
                    if (overridden != null) {
                        val overriddenType = overridden.original.valueParameters.single().type
                        val overriddenMapped: JvmType = TypeMapping.mapType(overriddenType, mode, typeFactory)
                        val container = overridden.containingDeclaration
                        // Boxing applies only when the overridden built-in belongs to
                        // MutableCollection and its parameter maps to java/lang/Object, so
                        // remove(Int) stays distinct from a remove-at-index method.
                        if (DescriptorUtils.fqNameUnsafe(container) == BuiltInNames.MUTABLE_COLLECTION.toUnsafe() &&
                            overriddenMapped is ObjectJvmType &&
                            overriddenMapped.internalName == "java/lang/Object"
                        ) {
                            val parameterType = valueParameterDescriptor.type
                            return TypeMapping.mapType(TypeUtils.makeNullable(parameterType), TypeMappingMode.DEFAULT, typeFactory)
                        }
                    }
                }
            }
            // Rules below apply only to single-parameter functions; any other arity is mapped
            // unchanged.
            if (f.valueParameters.size != 1) {
                return TypeMapping.mapType(valueParameterDescriptor.type, TypeMappingMode.DEFAULT, typeFactory)
            }
            val container = f.containingDeclaration
            val owner = if (container is ClassDescriptor) container else null
            // Top-level and local functions have no owning class, so they keep the plain mapping.
            if (owner == null) {
                return TypeMapping.mapType(valueParameterDescriptor.type, TypeMappingMode.DEFAULT, typeFactory)
            }
            val classifier = f.valueParameters.single().type.constructor.declarationDescriptor
            if (classifier is ClassDescriptor) {
                parameterClass = classifier
            }
            // Falls back to the plain mapping unless the owner is a primitive-backed class and the
            // single parameter has that same class as its type.
            if (parameterClass == null || BuiltIns.primitiveTypeOf(owner) == null ||
                DescriptorUtils.fqNameSafe(owner) != DescriptorUtils.fqNameSafe(parameterClass)
            ) {
                return TypeMapping.mapType(valueParameterDescriptor.type, TypeMappingMode.DEFAULT, typeFactory)
            }
            val parameterType = valueParameterDescriptor.type
            // The parameter is a primitive-backed class taking its own type, so it is mapped as
            // nullable and therefore boxed.
            return TypeMapping.mapType(TypeUtils.makeNullable(parameterType), TypeMappingMode.DEFAULT, typeFactory)
        }

        @JvmStatic
        fun measuredTextSize(measurer: TextMeasurer, density: DensityConverter, text: String, style: TextStyle): Float {
            // Measures under default constraints with unit density values from the measurer
            // itself, then converts the measured size to dp with the caller's density.
            val constraints = ConstraintsFactory.defaults()
            val annotatedText = AnnotatedText(text)
            val measurerDensity = measurer.density
            val fontResolver = measurer.fontResolver
            return UnitConversions.toDp(
                density,
                measurer.measure(annotatedText, style, true, constraints, measurer.layoutDirection, measurerDensity, fontResolver)
            )
        }

        @JvmStatic
        fun preferencesStore(name: String, corruptionHandler: CorruptionHandler? = null): PreferencesStoreDelegate {
            // Each call builds its own IO-dispatched scope; the SupervisorJob keeps one failing
            // child job from cancelling the others in that scope.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            // The store gets the default migrations and the optional corruption handler, which may
            // be null.
            return PreferencesStoreDelegate(name, corruptionHandler, DefaultMigrations, scope)
        }

        @JvmStatic
        fun <D> resolveOverrides(
            name: Name?,
            membersFromSupertypes: Collection<D>?,
            membersFromCurrent: Collection<D>?,
            classDescriptor: ClassDescriptor?,
            errorReporter: ErrorReporter?,
            overridingUtil: OverrideResolver?,
            isStaticContext: Boolean
        ): LinkedHashSet<D> {
            // Each null check raises through reportNullArgument, whose codes 12 to 17 name this
            // method and the offending parameter; since that call returns Nothing, the code after
            // a failed check never runs.
            if (name == null) {
                reportNullArgument(12)
            }
            if (membersFromSupertypes == null) {
                reportNullArgument(13)
            }
            if (classDescriptor == null) {
                reportNullArgument(15)
            }
            if (errorReporter == null) {
                reportNullArgument(16)
            }
            if (overridingUtil == null) {
                reportNullArgument(17)
            }
            // LinkedHashSet keeps members in the order the strategy reports them and drops
            // duplicates.
            val result = LinkedHashSet<D>()
            // generateOverrides fills result through the collecting strategy as it goes; the
            // strategy also forwards problems to errorReporter and receives the static-context
            // flag.
            overridingUtil.generateOverrides(
                name,
                membersFromSupertypes,
                membersFromCurrent,
                classDescriptor,
                CollectingOverrideStrategy(errorReporter, result, isStaticContext)
            )
            return result
        }

        @JvmStatic
        fun <D> resolveOverridesForNonStaticMembers(
            name: Name?,
            membersFromSupertypes: java.util.AbstractCollection<D>?,
            membersFromCurrent: Collection<D>?,
            classDescriptor: ClassDescriptor?,
            errorReporter: ErrorReporter?,
            overridingUtil: OverrideResolver?
        ): LinkedHashSet<D> {
            // Codes 0, 3, 4 and 5 fall to the default method-name branch in reportNullArgument, so
            // the message names this method.
            if (name == null) {
                reportNullArgument(0)
            }
            if (classDescriptor == null) {
                reportNullArgument(3)
            }
            if (errorReporter == null) {
                reportNullArgument(4)
            }
            if (overridingUtil == null) {
                reportNullArgument(5)
            }
            // Delegates with isStaticContext false; the shared method checks its own arguments
            // again under its own codes.
            return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false)
        }

        @JvmStatic
        fun <D> resolveOverridesForStaticMembers(
            name: Name?,
            membersFromSupertypes: Collection<D>?,
            membersFromCurrent: java.util.AbstractCollection<D>?,
            classDescriptor: LazyJavaClass?,
            errorReporter: RuntimeErrorReporter?,
            overridingUtil: OverrideResolver?
        ): LinkedHashSet<D> {
            // Codes 6 to 11 make reportNullArgument name this method in its message.
            if (name == null) {
                reportNullArgument(6)
            }
            if (membersFromSupertypes == null) {
                reportNullArgument(7)
            }
            if (classDescriptor == null) {
                reportNullArgument(9)
            }
            if (errorReporter == null) {
                reportNullArgument(10)
            }
            if (overridingUtil == null) {
                reportNullArgument(11)
            }
            // Same resolution as the non-static variant, with isStaticContext true.
            return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true)
        }

        @JvmStatic
        fun formatScore(game: Game, myTeamId: Int): String {
            // Orders the score from myTeamId's side; any id that isn't the home team counts as the
            // away side, so home 3 and away 1 give "1-3" for the away team.
            val (myScore, theirScore) = if (game.homeId == myTeamId) {
                game.homeScore to game.awayScore
            } else {
                game.awayScore to game.homeScore
            }
            return "$myScore-$theirScore"
        }

        @JvmStatic
        fun memberSignature(classDescriptor: ClassDescriptor, member: String): String {
            // A mapped Java class ID, when ClassMapping has one, sets the internal name; otherwise
            // the name comes from the descriptor through the default type-mapping configuration.
            val fqName = DescriptorUtils.fqNameSafe(classDescriptor).toUnsafe()
            val javaClassId = ClassMapping.mapKotlinToJava(fqName)
            val internalName = if (javaClassId != null) {
                JvmClassName.byClassId(javaClassId).internalName
            } else {
                TypeMapping.computeInternalName(classDescriptor, TypeMappingConfigurations.DEFAULT)
            }
            // Joins with a dot, so internal name a/b/C and member foo give "a/b/C.foo".
            return "$internalName.$member"
        }

        @JvmStatic
        @Throws(IOException::class)
        fun sinkOf(socket: Socket): StreamSink {
            // Both the inner and the outer sink share one SocketTimeout bound to this socket.
            val timeout = SocketTimeout(socket)
            val outputStream = socket.getOutputStream()
            val sink = StreamSink(1, outputStream, timeout)
            // Wraps the stream sink in a second sink that reuses the same timeout object.
            return StreamSink(0, timeout, sink)
        }

        @JvmStatic
        fun sinkOf(file: File): StreamSink {
            // Opens without append, so an existing file is truncated; appendingSinkOf is the
            // appending variant.
            val stream = FileOutputStream(file, false)
            return StreamSink(1, stream, Timeout())
        }

        @JvmStatic
        fun sourceOf(file: File): StreamSource {
            // File sources use Timeout.NONE, while the stream variant below gets a fresh Timeout
            // instance.
            return StreamSource(FileInputStream(file), Timeout.NONE)
        }

        @JvmStatic
        fun sourceOf(stream: InputStream): StreamSource {
            return StreamSource(stream, Timeout())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun sourceOf(socket: Socket): StreamSource {
            // Mirrors the socket sink: an inner stream source plus an outer wrapper that share one
            // SocketTimeout.
            val timeout = SocketTimeout(socket)
            val inputStream = socket.getInputStream()
            val source = StreamSource(inputStream, timeout)
            return StreamSource(timeout, source)
        }

        @JvmStatic
        fun formatStatusText(game: Game, resourceProvider: ResourceProvider, forTile: Boolean): String {
            // Outside tiles, a shootout final takes priority; tiles always use the plain status
            // string, and non-tile overtime finals get their own string.
            val resourceId = if (!forTile && game.isFinalShootOut()) {
                R.string.game_status_final_so
            } else if (forTile || !game.isFinalOvertime()) {
                getStatusStringRes(game.status)
            } else {
                R.string.game_status_final_ot
            }
            val baseStatus = resourceProvider.getString(resourceId)
            // Completed baseball games off tiles gain the period when it isn't 9, so period 11
            // renders as the status text, a slash, then 11; a null period counts as 9 and adds
            // nothing.
            return if (game.isBaseball() && game.isComplete() && !forTile && (game.currentPeriod ?: 9) != 9) {
                "$baseStatus/${game.currentPeriod}"
            } else {
                baseStatus
            }
        }

        @JvmStatic
        fun getResultStringRes(game: Game, teamId: Int, isTile: Boolean): Int {
            // Tiles skip every win, loss or tie case and always show the plain status string.
            return if (!isTile && game.isFinalShootOut()) {
                val winningTeamId = game.winningTeamId
                // A null winner id counts as a loss for teamId, as it does in each branch below.
                if (winningTeamId != null && winningTeamId == teamId) {
                    R.string.win_so
                } else {
                    R.string.loss_so
                }
            } else if (!isTile && game.isFinalOvertime()) {
                // Equal scores give a tie before any winner lookup happens, both here and in the
                // plain final branch.
                if (game.homeScore == game.awayScore) {
                    R.string.tie
                } else {
                    val winningTeamId = game.winningTeamId
                    if (winningTeamId != null && winningTeamId == teamId) {
                        R.string.win_ot
                    } else {
                        R.string.loss_ot
                    }
                }
            } else if (!isTile && game.isCompleteOrForfeit()) {
                if (game.homeScore == game.awayScore) {
                    R.string.tie
                } else {
                    val winningTeamId = game.winningTeamId
                    if (winningTeamId != null && winningTeamId == teamId) {
                        R.string.win
                    } else {
                        R.string.loss
                    }
                }
            } else {
                // Reached for tiles and for games that are not final, e.g. scheduled or postponed.
                getStatusStringRes(game.status)
            }
        }

        @JvmStatic
        fun namespaceOf(name: QName): XmlNamespace {
            // Keeps the QName's prefix paired with its namespace URI; the local part is not used.
            return XmlNamespace(name.prefix, name.namespaceURI)
        }

        // Index codes identify the offending parameter and method.
        @JvmStatic
        fun reportNullArgument(index: Int): Nothing {
            // Code 18 reports a null return value; every other code reports a null argument and
            // needs three format values, not two.
            val format = if (index != 18) {
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            } else {
                "@NotNull method %s.%s must not return null"
            }
            val args = arrayOfNulls<Any>(if (index != 18) 3 else 2)
            // Codes map to names in groups of three methods, e.g. 1, 7 and 13 all mean
            // membersFromSupertypes; 0, 6, 12 and 19 reach the default name.
            args[0] = when (index) {
                1, 7, 13 -> "membersFromSupertypes"
                2, 8, 14 -> "membersFromCurrent"
                3, 9, 15 -> "classDescriptor"
                4, 10, 16 -> "errorReporter"
                5, 11, 17 -> "overridingUtil"
                18 -> "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
                20 -> "annotationClass"
                else -> "name"
            }
            if (index != 18) {
                args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
            } else {
                args[1] = "resolveOverrides"
            }
            // Code 13 gives "Argument for @NotNull parameter 'membersFromSupertypes' of
            // …DescriptorResolverUtils.resolveOverrides must not be null"; codes 0 to 5 fall to
            // the default resolveOverridesForNonStaticMembers.
            when (index) {
                6, 7, 8, 9, 10, 11 -> args[2] = "resolveOverridesForStaticMembers"
                12, 13, 14, 15, 16, 17 -> args[2] = "resolveOverrides"
                18 -> Unit
                19, 20 -> args[2] = "getAnnotationParameterByName"
                else -> args[2] = "resolveOverridesForNonStaticMembers"
            }
            val message = String.format(format, *args)
            // Argument codes throw IllegalArgumentException and code 18 throws
            // IllegalStateException; the function never returns.
            throw if (index != 18) IllegalArgumentException(message) else IllegalStateException(message)
        }

        @JvmStatic
        fun defaultDensity(): SimpleDensity {
            // Both constructor values are 1.0.
            return SimpleDensity(1.0f, 1.0f)
        }

        @Composable
        @JvmStatic
        fun LazyList(
            modifier: Modifier,
            state: ListState,
            contentPadding: PaddingValues,
            isVertical: Boolean,
            flingBehavior: FlingBehavior,
            userScrollEnabled: Boolean,
            overscrollEffect: OverscrollEffect?,
            horizontalAlignment: Alignment.Horizontal? = null,
            verticalArrangement: Arrangement.Vertical? = null,
            verticalAlignment: Alignment.Vertical? = null,
            horizontalArrangement: Arrangement.Horizontal? = null,
            content: ListScope.() -> Unit
        ) {
            // Wrapping content in updated state lets the remembered derived states read the newest
            // lambda without rebuilding the item provider on each recomposition.
            val latestContent = rememberUpdatedState(content)
            // Rebuilt only when state changes; both ends of the index range start at
            // Int.MAX_VALUE.
            val itemProvider = remember(state) {
                val range = IndexRange()
                range.start = mutableIntStateOf(Int.MAX_VALUE)
                range.end = mutableIntStateOf(Int.MAX_VALUE)
                // Referential equality makes dependents recompute whenever a new interval content
                // object is produced, even if it would compare equal.
                val intervalContent = derivedStateOf(referentialEqualityPolicy(), IntervalContentFactory(latestContent, 0))
                val provider = derivedStateOf(referentialEqualityPolicy(), ItemProviderFactory(intervalContent, state, range, 0))
                // Returns a getter, not a snapshot, so each call reads the current derived
                // provider.
                provider::value
            }
            val semanticState = remember(state, isVertical) {
                ListSemanticState(state, isVertical, 0)
            }
            val coroutineScope = rememberCoroutineScope()
            val graphicsContext = LocalGraphicsContext.current
            // Inspection mode, such as previews, gets no placement defaults, which then reach the
            // measure policy as null.
            val placement = if (!LocalInspectionMode.current) PlacementDefaults.DEFAULT else null
            // Any change to padding, orientation, alignment, arrangement, graphics context or
            // placement builds a new measure policy; coroutineScope is not a key since
            // rememberCoroutineScope returns the same scope across recompositions.
            val measurePolicy = remember(
                state,
                contentPadding,
                isVertical,
                horizontalAlignment,
                verticalAlignment,
                horizontalArrangement,
                verticalArrangement,
                graphicsContext,
                placement
            ) {
                ListMeasurePolicy(
                    state,
                    isVertical,
                    contentPadding,
                    itemProvider,
                    verticalArrangement,
                    horizontalArrangement,
                    coroutineScope,
                    graphicsContext,
                    placement,
                    horizontalAlignment,
                    verticalAlignment
                )
            }
            val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
            // Beyond-bounds layout is only wired up when the user can scroll; otherwise an empty
            // Modifier keeps the chain as it is.
            val beyondBoundsModifier = if (userScrollEnabled) {
                val beyondBoundsState = remember(state) { ListBeyondBoundsState(state) }
                LazyLayoutModifiers.beyondBounds(beyondBoundsState, state.beyondBoundsInfo, orientation)
            } else {
                Modifier
            }
            // The chain is applied in order: remeasurement, layout info, semantics, beyond-bounds
            // and item animation come before the scrolling container wraps them all.
            LazyLayout(
                itemProvider,
                ScrollModifiers.scrollingContainer(
                    LazyLayoutModifiers.semantics(
                        modifier.then(state.remeasurementModifier).then(state.layoutInfoModifier),
                        itemProvider,
                        semanticState,
                        orientation,
                        userScrollEnabled
                    ).then(beyondBoundsModifier).then(state.animator.modifier),
                    state,
                    orientation,
                    userScrollEnabled,
                    flingBehavior,
                    state.interactionSource,
                    false,
                    overscrollEffect,
                    null
                ),
                state.prefetchState,
                measurePolicy
            )
        }

        @Composable
        @JvmStatic
        fun TeamRow(state: TeamRowState, modifier: Modifier) {
            Column(modifier, Arrangement.Top, Alignment.Start) {
                Row(
                    Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                    Arrangement.Start,
                    Alignment.CenterVertically
                ) {
                    val density = LocalDensity.current
                    // The logo slot width is 38sp converted to dp, so it scales with the user's
                    // font size rather than staying fixed.
                    val logoModifier = Modifier.fillMaxHeight().width(with(density) { 38.sp.toDp() })
                    val logoSize = with(density) { 24.sp.toDp() }
                    TeamLogo(
                        logoModifier,
                        state.logoUrl,
                        state.logoColor,
                        state.logoText,
                        logoSize,
                        14.sp,
                        TextWeights.logo
                    )
                    // A weight of 1 gives the title all width the logo leaves, starting 8dp after
                    // it.
                    Text(
                        state.title,
                        Modifier.weight(1.0f).padding(start = 8.dp),
                        color = LocalAppPalette.current.textColors.primary,
                        fontSize = 14.sp,
                        fontWeight = TextWeights.title,
                        lineHeight = 17.sp
                    )
                }
                // The divider sits in the outer column, below the padded row, and spans the full
                // width.
                HorizontalDivider(color = LocalAppPalette.current.divider)
            }
        }

        @Composable
        @JvmStatic
        fun ScreenTopBar(state: ListScreenState, onMenuTap: () -> Unit, onFilterTap: () -> Unit) {
            // A missing title shows as an empty string, never as "null".
            val title = state.title ?: ""
            AppTopBar(
                true,
                { MenuIcon(onMenuTap) },
                listOf<@Composable () -> Unit>({ FilterAction(state, onFilterTap) }),
                { TopBarTitle(title) }
            )
        }

        @JvmStatic
        fun requireArgument(value: Any?, message: String?) {
            // Only null fails; the message passed through may itself be null.
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            // Writes count question marks separated by commas, e.g. 3 gives "?,?,?"; zero or a
            // negative count writes nothing.
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        @JvmStatic
        fun appendingSinkOf(file: File): StreamSink {
            // Opens in append mode, so new bytes go after the existing contents.
            val stream = FileOutputStream(file, true)
            return StreamSink(1, stream, Timeout())
        }

        @JvmStatic
        fun applyModifiers(
            translationContext: TranslationContext,
            views: RemoteViews,
            modifiers: WidgetModifier,
            viewInfo: InsertedViewInfo
        ) {
            val context = translationContext.context
            // These refs are filled by ModifierCollector while foldIn walks the modifier chain;
            // each stays at its initial value when the chain has no matching modifier.
            val widthRef = Ref.ObjectRef<WidthModifier?>()
            val heightRef = Ref.ObjectRef<HeightModifier?>()
            val paddingRef = Ref.ObjectRef<PaddingModifier?>()
            val cornerRadiusRef = Ref.ObjectRef<Dimension?>()
            val visibilityRef = Ref.ObjectRef<Visibility>()
            // Visibility starts as Visible, so views whose chain lacks a visibility modifier are
            // shown.
            visibilityRef.element = Visibility.Visible
            val actionRef = Ref.ObjectRef<ActionModifier?>()
            val layoutRef = Ref.ObjectRef<LayoutModifier?>()
            val unsupportedRef = Ref.ObjectRef<Any?>()
            val semanticsRef = Ref.ObjectRef<SemanticsModifier?>()
            modifiers.foldIn(
                Unit,
                ModifierCollector(
                    actionRef,
                    widthRef,
                    heightRef,
                    context,
                    views,
                    viewInfo,
                    paddingRef,
                    visibilityRef,
                    cornerRadiusRef,
                    translationContext,
                    unsupportedRef,
                    layoutRef,
                    semanticsRef
                )
            )
            val width = widthRef.element
            val height = heightRef.element
            val complexViewId = viewInfo.complexViewId
            val mainViewId = viewInfo.mainViewId
            // A complexViewId of -1 means sizes go straight onto the main view; otherwise they go
            // through a size view stub.
            if (complexViewId == -1) {
                if (width != null) {
                    applyWidth(views, width, mainViewId)
                }
                if (height != null) {
                    applyHeight(views, height, mainViewId)
                }
            } else {
                // The complex-view path is only valid below API 31; reaching it on 31 or later
                // throws.
                if (Build.VERSION.SDK_INT >= 31) {
                    throw IllegalStateException("There is currently no valid use case where a complex view is used on Android S")
                }
                val widthDimension = width?.width
                val heightDimension = height?.height
                // A stub is inflated only when at least one side is a dp size; purely flexible
                // sizes need no extra view.
                if (isFixedDimension(widthDimension) || isFixedDimension(heightDimension)) {
                    val matchWidth = widthDimension is FillDimension || widthDimension is ExpandDimension
                    val matchHeight = heightDimension is FillDimension || heightDimension is ExpandDimension
                    // Fill and expand both count as match; e.g. width Fill with a dp height
                    // chooses size_match_wrap.
                    val sizeLayout = if (matchWidth && matchHeight) {
                        R.layout.size_match_match
                    } else if (matchWidth) {
                        R.layout.size_match_wrap
                    } else if (matchHeight) {
                        R.layout.size_wrap_match
                    } else {
                        R.layout.size_wrap_wrap
                    }
                    val sizeViewId = ViewStubs.inflateViewStub(views, translationContext, R.id.sizeViewStub, sizeLayout, null)
                    if (widthDimension is DpDimension) {
                        // Dp values become pixels through the display metrics and are truncated,
                        // e.g. 40dp at density 3.0 becomes 120.
                        views.setInt(
                            sizeViewId,
                            "setWidth",
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                widthDimension.value,
                                context.resources.displayMetrics
                            ).toInt()
                        )
                    } else if (!(widthDimension == ExpandDimension || widthDimension == FillDimension ||
                            widthDimension == WrapDimension || widthDimension == null)
                    ) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (heightDimension is DpDimension) {
                        views.setInt(
                            sizeViewId,
                            "setHeight",
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                heightDimension.value,
                                context.resources.displayMetrics
                            ).toInt()
                        )
                    } else if (!(heightDimension == ExpandDimension || heightDimension == FillDimension ||
                            heightDimension == WrapDimension || heightDimension == null)
                    ) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            val actionModifier = actionRef.element
            if (actionModifier != null) {
                val action = actionModifier.action
                // An explicit target ID in the translation context wins over the main view.
                val targetId = translationContext.actionTargetId ?: mainViewId
                try {
                    // Views in a collection must use fill-in intents, which merge with the
                    // collection's pending intent template; other views get their own pending
                    // intent.
                    if (translationContext.isInCollection) {
                        views.setOnClickFillInIntent(
                            targetId,
                            ActionIntents.fillInIntent(action, translationContext, targetId, IntentEditors.fillInEditor)
                        )
                    } else {
                        views.setOnClickPendingIntent(
                            targetId,
                            ActionIntents.pendingIntent(action, translationContext, targetId, IntentEditors.pendingEditor)
                        )
                    }
                } catch (e: Throwable) {
                    // A failing action is logged and skipped, so the rest of the modifiers are
                    // still applied.
                    Log.e("GlanceAppWidget", "Unrecognized Action: $action", e)
                }
            }
            val cornerRadius = cornerRadiusRef.element
            if (cornerRadius != null) {
                // Corner radius is applied only on API 31 and later; older versions log a warning
                // and drop it.
                if (Build.VERSION.SDK_INT >= 31) {
                    RemoteViewsApi31.applyCornerRadius(views, mainViewId, cornerRadius)
                } else {
                    Log.w("GlanceAppWidget", "Cannot set the rounded corner of views before Api 31.")
                }
            }
            val padding = paddingRef.element
            if (padding != null) {
                val resources = context.resources
                // Each side sums its resource dimensions and adds its dp part, and the totals are
                // converted as dip values below.
                val left = DimensionResources.sumDimensions(padding.left.resourceIds, resources) + padding.left.dp
                val start = DimensionResources.sumDimensions(padding.start.resourceIds, resources) + padding.start.dp
                val top = DimensionResources.sumDimensions(padding.top.resourceIds, resources) + padding.top.dp
                val right = DimensionResources.sumDimensions(padding.right.resourceIds, resources) + padding.right.dp
                val end = DimensionResources.sumDimensions(padding.end.resourceIds, resources) + padding.end.dp
                val bottom = DimensionResources.sumDimensions(padding.bottom.resourceIds, resources) + padding.bottom.dp
                val isRtl = translationContext.isRtl
                // Start and end are folded into absolute sides by direction: in LTR, left 4, start
                // 8, end 2 and right 0 give left 12 and right 2; in RTL they give left 6 and right
                // 8.
                val absoluteLeft = left + (if (isRtl) end else start)
                val absoluteRight = right + (if (!isRtl) end else start)
                val displayMetrics = context.resources.displayMetrics
                val leftPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, absoluteLeft, displayMetrics).toInt()
                val topPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, displayMetrics).toInt()
                val rightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, absoluteRight, displayMetrics).toInt()
                val bottomPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, displayMetrics).toInt()
                views.setViewPadding(viewInfo.mainViewId, leftPx, topPx, rightPx, bottomPx)
            }
            // A collected modifier of an unsupported type stops the whole call with
            // ClassCastException.
            if (unsupportedRef.element != null) {
                throw ClassCastException()
            }
            val layoutModifier = layoutRef.element
            val semanticsModifier = semanticsRef.element
            if (semanticsModifier != null) {
                val configuration = semanticsModifier.configuration
                // A content description entry, when present, is read as a list and joined with ",
                // " into one string.
                val value = configuration.values[SemanticsKeys.contentDescription]
                val descriptions = value as List<*>?
                if (descriptions != null) {
                    views.setContentDescription(mainViewId, descriptions.joinToString())
                }
            }
            // Relies on the Visibility order Visible, Invisible, Gone; reordering that enum would
            // swap these mappings.
            val visibility = when (visibilityRef.element.ordinal) {
                0 -> View.VISIBLE
                1 -> View.INVISIBLE
                2 -> View.GONE
                else -> throw NoWhenBranchMatchedException()
            }
            views.setViewVisibility(mainViewId, visibility)
        }

        @JvmStatic
        fun applyHeight(views: RemoteViews, heightModifier: HeightModifier, viewId: Int) {
            val height = heightModifier.height
            val sdkInt = Build.VERSION.SDK_INT
            // Below API 31 only wrap, fill and expand are allowed, and nothing is set here; any
            // other height throws.
            if (sdkInt < 31) {
                val supported = listOf(WrapDimension, FillDimension, ExpandDimension)
                if (!supported.contains(height)) {
                    throw IllegalArgumentException("Using a height of $height requires a complex layout before API 31")
                }
            } else if (sdkInt >= 33 || !listOf(WrapDimension, ExpandDimension).contains(height)) {
                RemoteViewsApi31.applyHeight(views, viewId, height)
                return
            }
        }

        @JvmStatic
        fun applyWidth(views: RemoteViews, widthModifier: WidthModifier, viewId: Int) {
            val width = widthModifier.width
            val sdkInt = Build.VERSION.SDK_INT
            // Same API rules as applyHeight, applied to width.
            if (sdkInt < 31) {
                val supported = listOf(WrapDimension, FillDimension, ExpandDimension)
                if (!supported.contains(width)) {
                    throw IllegalArgumentException("Using a width of $width requires a complex layout before API 31")
                }
            } else if (sdkInt >= 33 || !listOf(WrapDimension, ExpandDimension).contains(width)) {
                RemoteViewsApi31.applyWidth(views, viewId, width)
                return
            }
        }

        @JvmStatic
        fun buffered(source: Source): BufferedSource {
            // Adds buffering over the given source; the wrapper owns reads from then on.
            return BufferedSource(source)
        }

        @JvmStatic
        fun buffered(sink: Sink): BufferedSink {
            // Adds buffering over the given sink; written bytes may wait in the buffer until it is
            // flushed.
            return BufferedSink(sink)
        }

        @JvmStatic
        fun resultColor(game: Game, teamId: Int): Color? {
            // Only finished or forfeited games with unequal scores get a colour; ties and
            // unfinished games return null.
            if (game.isCompleteOrForfeit() && game.homeScore != game.awayScore) {
                val winningTeamId = game.winningTeamId
                // A null winner id shows as a loss for teamId.
                if (winningTeamId == null || winningTeamId != teamId) {
                    return AppColors.loss
                }
                return AppColors.win
            }
            return null
        }

        @JvmStatic
        fun createInvokeDescriptor(functionClass: FunctionClassDescriptor, isSuspend: Boolean): FunctionInvokeDescriptor {
            // The descriptor is created first so each value parameter built below can point back
            // to it as its owner.
            val descriptor = FunctionInvokeDescriptor(functionClass, null, 1, isSuspend)
            val receiver = functionClass.thisAsReceiverParameter()
            val typeParameters = functionClass.declaredTypeParameters
            // Takes the leading type parameters whose varianceCode() is 2 and stops at the first
            // one that isn't.
            val parameterTypes = typeParameters.takeWhile { it.varianceCode() == 2 }
            val valueParameters = parameterTypes.withIndex().map { (index, typeParameter) ->
                val typeName = typeParameter.name.asString()
                // T becomes instance and E becomes receiver; other names are lowercased in the
                // root locale, e.g. P1 becomes p1.
                val parameterName = if (typeName == "T") {
                    "instance"
                } else if (typeName == "E") {
                    "receiver"
                } else {
                    typeName.lowercase(Locale.ROOT)
                }
                ValueParameterDescriptor(
                    descriptor,
                    null,
                    index,
                    AnnotationDefaults.EMPTY,
                    Name.identifier(parameterName),
                    typeParameter.defaultType,
                    false,
                    false,
                    false,
                    null,
                    SourceElements.NO_SOURCE
                )
            }
            // The return type is the last declared type parameter, so the function class needs at
            // least one, or last() throws NoSuchElementException.
            descriptor.initialize(
                null,
                receiver,
                emptyList(),
                emptyList(),
                valueParameters,
                typeParameters.last().defaultType,
                4,
                Visibilities.PUBLIC
            )
            // Marks the parameter names as generated, not taken from source.
            descriptor.hasSynthesizedParameterNames = true
            return descriptor
        }

        @JvmStatic
        fun readClassHeader(klass: Class<*>): ReflectKotlinClass? {
            val reader = HeaderReader()
            // Every reader field is reset before the annotation scan, so all values come from this
            // class's annotations alone.
            reader.metadataVersion = null
            reader.extraString = null
            reader.extraInt = 0
            reader.data = null
            reader.strings = null
            reader.incompatibleData = null
            reader.headerKind = null
            reader.serializedIr = null
            for (annotation in klass.declaredAnnotations) {
                val annotationClass = annotation.annotationClass.java
                val classId = ClassIds.classIdOf(annotationClass)
                val fqName = classId.asSingleFqName()
                // Metadata and serialized-IR annotations always get a visitor; other annotations
                // only set the header kind while old metadata is not ignored and no kind is set
                // yet.
                val visitor: AnnotationArgumentVisitor? = if (fqName == AnnotationNames.METADATA) {
                    HeaderArgumentVisitor(reader, 0)
                } else if (fqName == AnnotationNames.SERIALIZED_IR) {
                    SerializedIrVisitor(reader, 4)
                } else if (!HeaderReader.ignoreOldMetadata && reader.headerKind == null) {
                    val kind = HeaderReader.kindsByClassId[classId]
                    if (kind != null) {
                        reader.headerKind = kind
                        HeaderArgumentVisitor(reader, 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (visitor != null) {
                    // A visitor copies the annotation's arguments into the reader fields.
                    AnnotationArguments.process(visitor, annotation, annotationClass)
                }
            }
            val currentVersion = MetadataVersion.INSTANCE
            val header: ClassHeader?
            val versionArray = reader.metadataVersion
            // A header needs both a kind and a version; without either the class is not read as
            // Kotlin and null is returned.
            if (reader.headerKind != null && versionArray != null) {
                // Bit value 8 of extraInt is passed as the version flag.
                val version = MetadataVersion(versionArray, (reader.extraInt and 8) != 0)
                if (!version.isCompatibleWith(currentVersion)) {
                    // Incompatible data is kept aside as incompatibleData, and data is cleared so
                    // callers cannot deserialize it.
                    reader.incompatibleData = reader.data
                    reader.data = null
                } else {
                    val kind = reader.headerKind
                    // A compatible class, file facade or multifile part with no data returns null,
                    // not an empty header.
                    if ((kind == HeaderKind.CLASS || kind == HeaderKind.FILE_FACADE || kind == HeaderKind.MULTIFILE_CLASS_PART) &&
                        reader.data == null
                    ) {
                        return null
                    }
                }
                val serializedIr = reader.serializedIr
                if (serializedIr != null) {
                    BitEncoding.decodeBytes(serializedIr)
                }
                header = ClassHeader(
                    reader.headerKind,
                    version,
                    reader.data,
                    reader.incompatibleData,
                    reader.strings,
                    reader.extraString,
                    reader.extraInt
                )
            } else {
                header = null
            }
            if (header == null) {
                return null
            }
            return ReflectKotlinClass(klass, header)
        }

        @JvmStatic
        fun dataStoreFile(context: Context, fileName: String): File {
            // Always resolves under the application context's files directory, e.g. name prefs
            // gives filesDir/datastore/prefs.
            return File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        @JvmStatic
        fun hasPrimitiveMismatch(superDescriptor: CallableDescriptor, subDescriptor: CallableDescriptor): Boolean {
            // Only a Java method compared against a function descriptor can report a mismatch; all
            // other pairs return false.
            if (subDescriptor is JavaMethodDescriptor && superDescriptor is FunctionDescriptor) {
                subDescriptor.valueParameters.size
                superDescriptor.valueParameters.size
                val subParameters = subDescriptor.original.valueParameters
                val superParameters = superDescriptor.original.valueParameters
                // Parameters are paired by position; zip stops at the shorter list, so extra
                // parameters are never compared.
                for ((subParameter, superParameter) in subParameters.zip(superParameters)) {
                    val subIsPrimitive = mapValueParameterType(subDescriptor as FunctionDescriptor, subParameter) is PrimitiveJvmType
                    // A mismatch means one side maps to a JVM primitive and the other to a boxed
                    // or object type.
                    if (subIsPrimitive != mapValueParameterType(superDescriptor, superParameter) is PrimitiveJvmType) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun buildFootballField(game: Game, info: FootballFieldInfo, isCompact: Boolean): FootballFieldState? {
            // A hidden field yields no state, so callers render nothing.
            if (info.hideField) {
                return null
            }
            val possessionTeamId = info.possessionTeamId
            // Possession is set only when the id matches a team in this game; a null or unknown id
            // gives no possession.
            val possession = when (possessionTeamId) {
                game.homeId -> Possession.Home
                game.awayId -> Possession.Away
                else -> null
            }
            // A missing team still yields a FieldTeam, with a null short name and colour.
            val home = FieldTeam(
                game.homeTeam?.shortName,
                game.homeTeam?.let { TeamColors.color(it) }
            )
            val away = FieldTeam(
                game.awayTeam?.shortName,
                game.awayTeam?.let { TeamColors.color(it) }
            )
            return FootballFieldState(
                possession,
                home,
                away,
                isCompact,
                info.isTouchdown,
                info.yardsFromGoalStart,
                info.yardsFromGoalEnd,
                info.yardsToGo,
                info.isAndGoal,
                game.hasLimitedCoverage
            )
        }

        @JvmStatic
        fun getAnnotationParameterByName(name: Name?, annotationClass: ClassDescriptor?): ValueParameterDescriptor? {
            // Codes 19 and 20 make reportNullArgument name this method and the parameter.
            if (name == null) {
                reportNullArgument(19)
            }
            if (annotationClass == null) {
                reportNullArgument(20)
            }
            val constructors = annotationClass.constructors
            // Zero or several constructors leave the match ambiguous, so only single-constructor
            // classes are searched.
            if (constructors.size != 1) {
                return null
            }
            // Returns the first constructor parameter whose name equals the requested one, or null
            // when none does.
            for (parameter in constructors.iterator().next().valueParameters) {
                if (parameter.name == name) {
                    return parameter
                }
            }
            return null
        }

        @JvmStatic
        fun getStatusStringRes(status: GameStatus): Int {
            // As a when expression over GameStatus this must stay exhaustive, so adding a status
            // requires a new branch.
            return when (status) {
                GameStatus.Scheduled -> R.string.game_status_scheduled
                GameStatus.Completed -> R.string.game_status_complete
                GameStatus.Postponed -> R.string.game_status_postponed
                GameStatus.Suspended -> R.string.game_status_suspended
                GameStatus.Delayed -> R.string.game_status_delayed
                GameStatus.Cancelled -> R.string.game_status_cancelled
                GameStatus.Forfeit -> R.string.game_status_forfeit
            }
        }

        @JvmStatic
        fun poolingListenerHolder(view: View): PoolingContainerListenerHolder {
            // The holder is created once and cached on the view's tag, so later calls on the same
            // view return the same instance.
            var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
            if (holder == null) {
                holder = PoolingContainerListenerHolder()
                view.setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        @JvmStatic
        fun floorToStep(i1: Int, i2: Int, step: Int): Int {
            // With a positive step and i1 below i2, returns the largest value up to i2 that is
            // congruent to i1 modulo step, e.g. i1 0, i2 10, step 3 gives 9.
            if (step > 0) {
                if (i1 < i2) {
                    var i3 = i2 % step
                    // Kotlin's % keeps the dividend's sign, so negative remainders are shifted
                    // into the range 0 to step-1.
                    if (i3 < 0) i3 += step
                    var i4 = i1 % step
                    if (i4 < 0) i4 += step
                    i3 = (i3 - i4) % step
                    if (i3 < 0) i3 += step
                    return i2 - i3
                }
                return i2
            }
            // A zero step fails here with IllegalArgumentException.
            require(step < 0) { "Step is zero." }
            // For a negative step and i1 above i2, returns the smallest value from i2 upward that
            // is congruent to i1, e.g. i1 10, i2 0, step -3 gives 1.
            if (i1 > i2) {
                val absStep = -step
                var i3 = i1 % absStep
                if (i3 < 0) i3 += absStep
                var i4 = i2 % absStep
                if (i4 < 0) i4 += absStep
                i3 = (i3 - i4) % absStep
                if (i3 < 0) i3 += absStep
                return i2 + i3
            }
            return i2
        }

        @JvmStatic
        fun isRecentlyFinished(game: Game): Boolean {
            // Any game not complete or forfeited counts as true.
            return if (!game.isCompleteOrForfeit()) {
                true
            } else {
                val endTime = game.endTime
                if (endTime != null) {
                    val elapsed = Duration.between(endTime, Instant.now()).toMillis()
                    // With an end time, a finished game stays true for five minutes after it ends.
                    !(elapsed > 5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds)
                } else {
                    val elapsed = Duration.between(game.start, Instant.now()).toMillis()
                    // Without an end time the window is twelve hours from the scheduled start.
                    !(elapsed > 12.toDuration(DurationUnit.HOURS).inWholeMilliseconds)
                }
            }
        }

        @JvmStatic
        fun buildBaseballState(info: BaseballFieldInfo): BaseballFieldState {
            // A missing inning becomes a single space, not an empty string.
            val inning = info.inning ?: " "
            // The ball count exists only when the info has one; strikes, balls and outs are copied
            // together.
            val count = info.count?.let {
                BallCount(it.strikes, it.balls, it.outs)
            }
            return BaseballFieldState(
                inning,
                info.runnerOnFirst,
                info.runnerOnSecond,
                info.runnerOnThird,
                count
            )
        }
    }
}
