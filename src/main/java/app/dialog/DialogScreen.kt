/*
 * Holds three composable bodies selected by kind; each takes the Composer as p1, and p2's low two
 * bits allow skipping. Kind 0 hosts a dialog entry: it remembers an effect keyed by the entry and
 * navigator, then provides the entry's owners around a ContentLambda that draws the destination.
 * Kind 1 lays out a message above a row holding an optional dismiss button and a confirm button.
 * Any other kind remembers callbacks built from the view model and passes them, with the list
 * state, to ListScreens.Screen.
 */
package app.dialog

import actions.ActionLambda

import app.dispatch.CallbackLambda
import app.dispatch.NavBackStackEntry

import checks.Preconditions

import dimens.DialogDimens

import lambdas.ComposableLambdas

import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import layout.Spacers

import listing.ListScreenState
import listing.ListScreens
import listing.ListViewModel

import node.UiNodes

import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerUtils

import saveable.Holder

import snapshots.StateList

import support.EntryProviders
import support.LayoutHelpers

import text.TextWeight

import ui.Alignments
import ui.Modifier
import ui.Modifiers

import widgets.DialogTexts

import androidx.compose.foundation.layout.LayoutWeightElement

/**
 * The five slots mean different things per kind. For kind 0 they are entry, navigator, holder,
 * state list and destination. For kind 1 they are message, dismiss text, dismiss action, confirm
 * text and confirm action. Otherwise they are state, view model, two callbacks and a dismiss
 * action.
 */
class DialogScreen(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val themedComposer = p1 as Composer
                // This is the same skip test as in ContentLambda: the body is skipped only when
                // p2's low two bits equal 2 and the composer reports that it may skip.
                val skipNow = ((p2 as Number).toInt() and 3) == 2
                if (!skipNow || !themedComposer.skipping) {
                    val backStackEntry = first as NavBackStackEntry?
                    val entryChanged = themedComposer.changed(backStackEntry)
                    val navigator = second as DialogNavigator?
                    val dispose = entryChanged or themedComposer.changed(navigator)
                    // dispose uses the non-short-circuit or, so changed(navigator) runs even when
                    // the entry has already changed. The EffectLambda is rebuilt when either value
                    // changed or nothing has been remembered yet.
                    var newValue = themedComposer.rememberedValue
                    if (dispose || newValue === ComposerEmpty.value) {
                        newValue = EffectLambda(fourth as StateList?, backStackEntry, navigator, 0)
                        themedComposer.updateRememberedValue(newValue)
                    }
                    // The effect is keyed only by the entry, while the remembered lambda also
                    // captures the state list in fourth and the navigator.
                    ComposerUtils.DisposableEffect(backStackEntry, newValue as Function1<*, *>?, themedComposer)
                    // ContentLambda kind 0 draws the DialogDestination in fifth with this entry.
                    // It goes through rememberLambda under a fixed key and is then handed to
                    // LocalOwnersProvider together with the Holder in third.
                    val betweenComposer = ComposableLambdas.rememberLambda(
                        -497631156,
                        ContentLambda(0, fifth as DialogDestination?, backStackEntry),
                        themedComposer,
                    )
                    EntryProviders.LocalOwnersProvider(
                        backStackEntry,
                        third as Holder?,
                        betweenComposer,
                        themedComposer,
                        384,
                    )
                } else {
                    themedComposer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                val skipNow = ((p2 as Number).toInt() and 3) == 2
                if (!skipNow || !composer.skipping) {
                    // Kind 1 is a column holding the message text, followed by a row of buttons
                    // padded by DialogDimens.actionsPadding.
                    val modifier = Modifier
                    // Column node holding the message and the button row.
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnModifier = Modifiers.materialize(composer, modifier)
                    val nodeFactory = UiNodes.factory
                    // The column node opens here and is closed by the last end(true) in this
                    // branch; the row node opens inside it and closes first.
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
                    // The key hash is written only when inserting, or when it differs from the
                    // composer's remembered value.
                    if (composer.inserting || composer.rememberedValue != columnKeyHash) {
                        LayoutHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = UiNodes.setModifier
                    ComposerUtils.set(composer, columnModifier, setModifier)
                    DialogTexts.Text(null, first as String?, 0L, composer, 0)
                    val rowPadding = androidx.compose.foundation.layout.a_2.g(
                        androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
                        DialogDimens.actionsPadding,
                    )
                    // Row node holding the buttons.
                    val rowPolicy = RowPolicies.measurePolicy(Arrangements.start, Alignments.centerVertically, composer, 0)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowModifier = Modifiers.materialize(composer, rowPadding)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.set(composer, rowPolicy, setMeasurePolicy)
                    ComposerUtils.set(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue != rowKeyHash) {
                        LayoutHelpers.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposerUtils.set(composer, rowModifier, setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The weighted spacer takes up the free width ahead of the buttons, so the
                    // buttons sit at the row's end.
                    Spacers.Spacer(composer, LayoutWeightElement(1.0f, true))
                    // A null or blank dismiss text, for example " ", opens and closes an empty
                    // group, so only the confirm button is shown.
                    val dismissText = second as String?
                    if (dismissText != null && !dismissText.isBlank()) {
                        composer.startReplaceGroup(-1351683711)
                        DialogTexts.TextButton(null, dismissText, third as Function0<*>?, 0L, null, composer, 0, 25)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1351509770)
                        composer.end(false)
                    }
                    // The confirm button is always shown, drawn with TextWeight.strong; its text
                    // and action come from fourth and fifth.
                    val confirmWeight = TextWeight.strong
                    DialogTexts.TextButton(
                        null,
                        fourth as String?,
                        fifth as Function0<*>?,
                        0L,
                        confirmWeight,
                        composer,
                        24576,
                        9,
                    )
                    // Closes the row node and then the column node, in reverse order of opening.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                val skipNow = ((p2 as Number).toInt() and 3) == 2
                if (!skipNow || !composer.skipping) {
                    // Any other kind builds the list screen. first must be a ListScreenState and
                    // second a ListViewModel, or the casts throw.
                    val state = first as ListScreenState
                    val viewModel = second as ListViewModel
                    val empty = ComposerEmpty.value

                    // Each of the five callbacks below follows one pattern. It reads the
                    // remembered value, then rebuilds and stores the callback if the view model
                    // changed or the slot is still empty; otherwise it reuses the stored one. The
                    // blocks run in the same order on every pass, each pairing one read with one
                    // update.
                    val actionChanged = composer.changed(viewModel)
                    var viewModelAction = composer.rememberedValue
                    if (actionChanged || viewModelAction === empty) {
                        // ActionLambda kind 13 captures the view model and is handed to the screen
                        // as its zero-argument action.
                        viewModelAction = ActionLambda(viewModel, 13)
                        composer.updateRememberedValue(viewModelAction)
                    }
                    val onAction = viewModelAction as Function0<*>?

                    val calendarChanged = composer.changed(viewModel)
                    var calendarTap = composer.rememberedValue
                    if (calendarChanged || calendarTap === empty) {
                        val reference = viewModel::onCalendarTap
                        composer.updateRememberedValue(reference)
                        calendarTap = reference
                    }
                    val onCalendarTap = calendarTap as Function1<*, *>?

                    val onDismiss = fifth as Function0<*>?
                    val callbackChanged = composer.changed(viewModel) or composer.changedInstance(onDismiss)
                    // This callback also depends on the dismiss action, compared by instance. A
                    // new onDismiss rebuilds the CallbackLambda kind 27 even when the view model
                    // is unchanged.
                    var viewModelCallback = composer.rememberedValue
                    if (callbackChanged || viewModelCallback === empty) {
                        viewModelCallback = CallbackLambda(27, viewModel, onDismiss)
                        composer.updateRememberedValue(viewModelCallback)
                    }
                    val onCallback = viewModelCallback as Function1<*, *>?

                    val clearChanged = composer.changed(viewModel)
                    var clearFilters = composer.rememberedValue
                    if (clearChanged || clearFilters === empty) {
                        val reference = viewModel::onClearFiltersTap
                        composer.updateRememberedValue(reference)
                        clearFilters = reference
                    }
                    val onClearFiltersTap = clearFilters as Function0<*>?

                    val bannerChanged = composer.changed(viewModel)
                    var bannerExhausted = composer.rememberedValue
                    if (bannerChanged || bannerExhausted === empty) {
                        val reference = viewModel::onBannerWaterfallExhausted
                        composer.updateRememberedValue(reference)
                        bannerExhausted = reference
                    }
                    // After this last callback, the screen receives the state's content and the
                    // remembered callbacks, with the two callbacks from third and fourth placed
                    // between them.
                    val onBannerWaterfallExhausted = bannerExhausted as Function0<*>?

                    ListScreens.Screen(
                        state.content,
                        onAction,
                        third as Function1<*, *>?,
                        onCalendarTap,
                        fourth as Function1<*, *>?,
                        onCallback,
                        onClearFiltersTap,
                        onBannerWaterfallExhausted,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
