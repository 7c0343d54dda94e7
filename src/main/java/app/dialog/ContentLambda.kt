/*
 * Packs seven composable bodies and one price callback into a single two-argument function object,
 * chosen by the integer kind given at construction. For kinds 0 to 6, p1 is the Composer and p2 is
 * a number whose low two bits decide whether the body may be skipped. For those kinds, first and
 * second carry that kind's inputs, such as a dialog destination and its entry, a saveable-state
 * holder and its content, or a title and an optional body. Any other kind reads p1 as an amount
 * and p2 as a currency, and forwards a Price to a handler while a coroutine scope is active.
 */
package app.dialog

import animation.ContentScope

import app.dispatch.NavBackStackEntry

import checks.Preconditions

import content.WrappedContent

import coroutines.Scope
import coroutines.Scopes

import dimens.DialogDimens

import lambdas.ComposableLambda
import lambdas.ComposableLambdas

import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies

import material.Divider
import material.NetworkMonitor

import app.schedule2.ScheduleState
import model.TeamHeaderState

import node.UiNodes

import app.ads2.Price
import pricing.PriceHandler

import runtime.Composer
import runtime.ComposerUtils

import saveable.Holder

import schedule.ScheduleRows

import shapes.CornerShapes

import support.EntryProviders
import support.LayoutHelpers

import theme.AppColors
import theme.ThemeLocals

import ui.Alignments
import ui.Modifier
import ui.Modifiers

import widgets.DialogTexts

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement

/**
 * The cast type of first and second depends on kind, so a mismatched pair fails when the object is
 * invoked, not when it is constructed.
 */
class ContentLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any> {

    /**
     * Builds kind 2 with the arguments swapped: the scope becomes first and the entry becomes
     * second, matching the casts in branch 2.
     */
    constructor(entry: NavBackStackEntry?, scope: ContentScope?) : this(2, scope, entry)

    /**
     * Builds kind 6, where first is the click callback and second is the content passed to
     * Divider.
     */
    constructor(onClick: Function0<*>?, content: ComposableLambda?) : this(6, onClick, content)

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            // Kind 0 draws a dialog destination: first is the DialogDestination, and second is the
            // entry handed to its content.
            0 -> {
                val composer = p1 as Composer
                // skipNow holds when the low two bits of p2 equal 2. For p2 = 6 (binary 110) the
                // bits give 2, so the body is skipped only if the composer also reports skipping.
                // For p2 = 1 the bits give 1, so the body always runs. Every branch below repeats
                // this test.
                val skipNow = ((p2 as Number).toInt() and 3) == 2
                if (!skipNow || !composer.skipping) {
                    (first as DialogDestination).content.invoke(second as NavBackStackEntry?, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                val skipNow = ((p2 as Number).toInt() and 3) == 2
                if (!skipNow || !composer.skipping) {
                    // Kind 1 runs the content in second inside a saveable-state provider backed by
                    // the Holder in first.
                    EntryProviders.SaveableStateProvider(
                        first as Holder?,
                        second as ComposableLambda?,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                val skipNow = ((p2 as Number).toInt() and 3) == 2
                if (!skipNow || !composer.skipping) {
                    // The entry's destination must be a ComposeDestination or the cast throws; the
                    // animation scope in first is passed on together with the entry.
                    val entry = second as NavBackStackEntry
                    val holder = entry.destination as ComposeDestination
                    holder.content.invoke(
                        first as ContentScope?,
                        entry,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Kind 3 lays out a dialog card: a column with an optional title, followed by an
            // optional body given weight 1.
            3 -> {
                val composer = p1 as Composer
                val skipNow = ((p2 as Number).toInt() and 3) == 2
                if (!skipNow || !composer.skipping) {
                    val modifier = Modifier
                    // The background color is read from the AppColors behind
                    // ThemeLocals.appColors; the corners use DialogDimens.cornerRadius, and the
                    // width bounds and padding also come from DialogDimens.
                    val columnPadding = androidx.compose.foundation.layout.a_2.g(
                        androidx.compose.foundation.layout.d_2.k(
                            androidx.compose.foundation.a_2.b(
                                modifier,
                                (composer.consume(ThemeLocals.appColors) as AppColors).colors.background,
                                CornerShapes.rounded(DialogDimens.cornerRadius),
                            ),
                            DialogDimens.minWidth,
                            DialogDimens.maxWidth,
                            10,
                        ),
                        DialogDimens.contentPadding,
                    )
                    val arrangement = Arrangements.top
                    val alignment = Alignments.start
                    // Column node holding the title and the optional body.
                    val columnPolicy = ColumnPolicies.measurePolicy(arrangement, alignment, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnModifier = Modifiers.materialize(composer, columnPadding)
                    val nodeFactory = UiNodes.factory
                    // This start is matched by the final end(true) of this branch. A new node is
                    // created only while inserting; otherwise the existing node is reused and its
                    // properties are set again below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodes.setMeasurePolicy
                    ComposerUtils.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = UiNodes.setLocals
                    ComposerUtils.set(composer, columnLocals, setLocals)
                    val setKeyHash = UiNodes.setKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // value the composer remembers, so an unchanged hash triggers no update.
                    if (composer.inserting || composer.rememberedValue != columnKeyHash) {
                        LayoutHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = UiNodes.setModifier
                    ComposerUtils.set(composer, columnModifier, setModifier)
                    // A null or blank title, for example " ", takes the second branch, which opens
                    // and closes an empty group under its own key and emits no Title.
                    val title = first as String?
                    if (title != null && !title.isBlank()) {
                        composer.startReplaceGroup(1405800705)
                        DialogTexts.Title(
                            androidx.compose.foundation.layout.a_2.g(modifier, DialogDimens.titlePadding),
                            title,
                            0L,
                            composer,
                            6,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1405954465)
                        composer.end(false)
                    }
                    // Both branches open exactly one replace group, which is closed by the
                    // end(false) after the if. When there is a body, the box node inside that
                    // group is closed first, by end(true).
                    val body = second as ComposableLambda?
                    if (body == null) {
                        composer.startReplaceGroup(1405981775)
                    } else {
                        composer.startReplaceGroup(1405981776)
                        // Guards the weight handed to LayoutWeightElement below, which must be
                        // greater than zero.
                        if (!(1.0f > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        val layoutTheme = LayoutWeightElement(1.0f, false).then(
                            HorizontalAlignElement(alignment),
                        )
                        // Box node wrapping the body.
                        val boxPolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
                        val boxKeyHash = composer.compoundKeyHash
                        val boxLocals = composer.currentCompositionLocalMap()
                        val boxModifier = Modifiers.materialize(composer, layoutTheme)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        ComposerUtils.set(composer, boxPolicy, setMeasurePolicy)
                        ComposerUtils.set(composer, boxLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue != boxKeyHash) {
                            LayoutHelpers.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        ComposerUtils.set(composer, boxModifier, setModifier)
                        body.invoke(composer, 0)
                        composer.end(true)
                    }
                    // Closes the body's replace group and then the column node; this order mirrors
                    // the order in which they were opened.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Kind 4 shows schedule rows for the ScheduleState in first, with second as a
            // one-argument callback.
            4 -> {
                val composer = p1 as Composer
                val skipNow = ((p2 as Number).toInt() and 3) == 2
                if (!skipNow || !composer.skipping) {
                    ScheduleRows.show(
                        first as ScheduleState?,
                        Modifier,
                        26,
                        true,
                        second as Function1<*, *>?,
                        composer,
                        3504,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                val skipNow = ((p2 as Number).toInt() and 3) == 2
                if (!skipNow || !composer.skipping) {
                    // Kind 5 provides an AppColors built from the TeamHeaderState, and provides
                    // the state's status to NetworkMonitor.instance. Inside those locals it runs
                    // second's content, wrapped in WrappedContent kind 1 and remembered under a
                    // fixed key.
                    val themed = first as TeamHeaderState
                    val themeProvider = ThemeLocals.appColors.provides(
                        AppColors(themed),
                    )
                    val networkProvider = NetworkMonitor.instance.provides(themed.status)
                    ComposerUtils.CompositionLocalProvider(
                        arrayOf(themeProvider, networkProvider),
                        ComposableLambdas.rememberLambda(
                            -1703218830,
                            WrappedContent(second as ComposableLambda?, 1),
                            composer,
                        ),
                        composer,
                        56,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                val composer = p1 as Composer
                val skipNow = ((p2 as Number).toInt() and 3) == 2
                if (!skipNow || !composer.skipping) {
                    // Kind 6 passes the callback in first and the content in second to Divider,
                    // together with the default Modifier.
                    val control = second as ComposableLambda?
                    Divider.invoke(
                        first as Function0<*>?,
                        Modifier,
                        true,
                        null,
                        control,
                        composer,
                        0,
                        24,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Any kind outside 0 to 6 lands here. p1 must be a Number, read as a float amount,
                // and p2 must be the currency String. If the Scope in first is not active, nothing
                // is delivered. Otherwise the PriceHandler in second receives Price(amount,
                // currency), for example 4.99 and "EUR".
                val amount = (p1 as Number).toFloat()
                val currency = p2 as String
                if (Scopes.isActive(first as Scope?)) {
                    val price = Price(amount, currency)
                    (second as PriceHandler).invoke(price)
                }
                return Unit
            }
        }
    }
}
