/*
 * Holds three captured values and an integer selector, and on each invoke casts those values to
 * the types one Compose content block needs, then emits that block through the composer passed as
 * p2. Every branch follows the same pattern: read the changed bitmask from p3, skip the whole
 * group when the bits say nothing changed and the composer allows skipping, and otherwise emit the
 * content. Selectors 0 to 10 each have their own branch, and any other value falls through to the
 * time zone row. The captured values are cast without checks, so a selector paired with values of
 * the wrong type throws at the cast. Click handlers are kept in the composer's remembered slots
 * and rebuilt only when their inputs change.
 */
package app.torbelia

import androidx.compose.foundation.layout.LayoutWeightElement
import cells.AlertDisplayer
import checks.Preconditions
import app.scores.ui.ScoresUiKt
import app.scores.ui.ScreenComponentsKt
import components.TextComponents
import composelambda.RememberedLambdas
import app.draft2.DraftFilterState
import app.schedule.filter.ScheduleFilterState
import app.schedule.filter.TeamRowItem
import app.screen.KeyClickHandler
import app.support.AppHelpers
import images.ImageRenderer
import keys.KeyHashUpdater
import kotlin.enums.EnumEntries
import layout.Arrangements
import layout.BoxMeasureFactory
import layout.ColumnReceiver
import layout.RowReceiver
import layout.SpacerLayout
import lazylist.LazyListItemScope
import lists.ItemList
import material.IconView
import material.MenuItems
import messages.Comparisons
import node.NodeSetters
import app.player.PlayerDetailState
import app.player.PlayerDetailsComposablesKt
import player.PlayerTab
import app.baseball.model.PlayDetails
import app.baseball.model.PlaysState
import runtime.ComposeContext
import runtime.ComposeDefaults
import runtime.MutableValue
import runtime.NodeUpdater
import schedule.ScheduleOptions
import app.notification.ui.ScheduleFilterUi
import app.scores.ui2.BaseballScoreItem
import scoreitems.ScoreItemState
import app.ui2.ScoreUiSupport
import screens.ScreenActionLambda
import app.ui.screens.ScreenContentLambda
import sections.CommandSection
import settings.SettingsOptionTheme
import settings.TeamThemeViewModel
import settings.TimeZoneOption
import settings.TimeZoneViewModel
import standings.StandingsViewModel
import app.chart.table.ScrollableTableState
import app.stats.leaders.TeamSelection
import text.TextValue
import theme.AppColors
import theme.ThemeLocals
import ui.ModifierMaterializer
import ui.ModifierRoot
import ui.Placements

/**
 * Composable content lambdas; [selector] picks which one [invoke] runs.
 */
class RosterItemLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val selector: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Takes third before second, so callers list the captured values in that order. It forwards
     * them to the primary constructor in first, second, third order, and second must be a
     * one-argument function or null.
     */
    constructor(first: Any?, third: Any?, second: ((Any?) -> Any?)?, selector: Int) : this(
        first,
        second,
        third,
        selector,
    )

    /**
     * p2 is always the composer and p3 the changed bitmask as a Number. p1 is the receiver scope
     * for most branches, but for selector 8 it is the page index as a number. Each branch casts
     * first, second and third to the types its own content needs.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (selector) {
            0 -> {
                p1 as LazyListItemScope
                val composer = p2 as ComposeContext
                val changed = (p3 as Number).toInt()
                // Masking with 0x11 keeps bits 0 and 4. Only the value 16 (bit 4 set, bit 0 clear)
                // lets the group skip, and only if composer.skipping() agrees. Example: changed 16
                // gives 16 and may skip, while changed 17 gives 17 and always recomposes. The
                // receiver is never compared here, so its bits play no part.
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Selector 0 shows a CommandSection for the captured CloseCommand. The second
                    // value is attached as the action for command.target, and the RosterState's
                    // details are passed along.
                    val modifier = ModifierRoot.DEFAULT
                    val command = first as CloseCommand
                    CommandSection.show(
                        command,
                        StandingsViewModel.withAction(modifier, command.target, second as (Any?) -> Any?),
                        (third as RosterState).details,
                        composer,
                        0,
                    )
                }
            }
            1 -> {
                p1 as ColumnReceiver
                val composer = p2 as ComposeContext
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // A null option list still opens a replace group, with a key one lower than
                    // the non-null branch, so the composer can tell the two shapes apart. The
                    // end(false) below closes whichever group was opened.
                    val localOptions = (first as ScheduleOptions).options
                    if (localOptions == null) {
                        composer.startReplaceGroup(-1296937171)
                    } else {
                        composer.startReplaceGroup(-1296937170)
                        for (localOption in localOptions) {
                            // The label lambda is remembered under a fixed key and wraps the
                            // option in ScreenContentLambda with selector 3.
                            val label = RememberedLambdas.remember(-911706103, ScreenContentLambda(localOption, 3), composer)
                            val callback = second as (Any?) -> Any?
                            val optionChanged = composer.changed(callback) or composer.changed(localOption)
                            // rememberedValue reads this iteration's slot. The stored handler is
                            // replaced when the callback or the option changed, or when the slot
                            // still holds EMPTY on first composition. Slots are read in call
                            // order, so each iteration must make the same remember calls in the
                            // same order.
                            var onClick = composer.rememberedValue()
                            if (optionChanged || onClick == ComposeDefaults.EMPTY) {
                                // The new handler captures the callback, the option and the
                                // MutableValue from third, with selector 3.
                                onClick = ScreenActionLambda(callback, localOption, third as MutableValue, 3)
                                composer.updateRememberedValue(onClick)
                            }
                            // Each option becomes one menu item. An empty list emits none but
                            // still closes its group below.
                            MenuItems.item(label, onClick as () -> Any?, null, false, null, null, composer, 6)
                        }
                    }
                    composer.end(false)
                }
            }
            2 -> {
                // Selector 2 lays out one row from three strings: first, second and third.
                val column = p1 as RowReceiver
                val composer = p2 as ComposeContext
                val i = (p3 as Number).toInt()
                // Unless bits 1 and 2 (mask 6) already carry a state, 4 is ORed in when the row
                // receiver changed and 2 when it did not. Masked with 0x13, the result equals 18
                // only when bit 4 is set, bit 0 is clear and the receiver is unchanged. Example: i
                // = 16 with an unchanged receiver gives 18 and may skip; a changed receiver gives
                // 20, which masks to 16 and recomposes.
                if ((((if ((i and 6) == 0) i or (if (composer.changed(column)) 4 else 2) else i) and 0x13) == 18) &&
                    composer.skipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierRoot.DEFAULT
                    // The first text is weighted 1.0 through the row receiver, so it shares the
                    // row with the fixed-size texts that follow.
                    AppHelpers.label(
                        androidx.compose.foundation.layout.a_2.l(RowReceiver.weight(column, modifier, 1.0f), 0.0f, 0.0f, 6f, 0.0f, 11),
                        first as String, 5, null, composer, 0, 8,
                    )
                    // The second and third texts are each sized from the 70f value, and each is
                    // followed by a 10f spacer.
                    val columnWidth = 70f
                    AppHelpers.label(androidx.compose.foundation.layout.d_2.l(modifier, columnWidth), second as String, 0, null, composer, 6, 12)
                    val spacing = 10f
                    SpacerLayout.spacer(composer, androidx.compose.foundation.layout.d_2.l(modifier, spacing))
                    AppHelpers.label(androidx.compose.foundation.layout.d_2.l(modifier, columnWidth), third as String, 0, null, composer, 6, 12)
                    SpacerLayout.spacer(composer, androidx.compose.foundation.layout.d_2.l(modifier, spacing))
                }
            }
            3 -> {
                // Selector 3 draws a styled leading cell from second, then one plain cell per
                // string in third; all cell weights come from the list in first.
                val column = p1 as RowReceiver
                val composer = p2 as ComposeContext
                val i = (p3 as Number).toInt()
                if ((((if ((i and 6) == 0) i or (if (composer.changed(column)) 4 else 2) else i) and 0x13) == 18) &&
                    composer.skipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierRoot.DEFAULT
                    val weights = first as ItemList
                    // A missing or null weight falls back to 1.0f. Example: with weights [2f,
                    // 0.5f] and trailing strings a and b, the leading cell gets 2f and a gets 0.5f
                    // from index 1. b falls back to 1.0f when index 2 yields null.
                    val d = weights.getOrNull(0) as Float?
                    AlertDisplayer.styledCell(
                        RowReceiver.weight(column, modifier, d ?: 1.0f), TextValue(second as String), 5, null,
                        0L, null, false, composer, 0, 120,
                    )
                    (third as ItemList).forEachIndexed { index, s ->
                        val column2 = s as String
                        // The first weight belongs to the leading cell.
                        val d2 = weights.getOrNull(index + 1) as Float?
                        val cellModifier = RowReceiver.weight(column, modifier, d2 ?: 1.0f)
                        // Trailing cells use cell rather than styledCell, and take the string
                        // directly instead of wrapping it in TextValue.
                        AlertDisplayer.cell(cellModifier, column2, 0, null, 0L, false, composer, 0, 60)
                    }
                }
            }
            4 -> {
                p1 as ColumnReceiver
                val composer = p2 as ComposeContext
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Selector 4 builds one menu item per TeamSelection entry, in enum order.
                    val options = first as EnumEntries<*>
                    for (option in options) {
                        val element = option as TeamSelection
                        val label = RememberedLambdas.remember(944522654, ScreenContentLambda(element, 5), composer)
                        val callback = second as (Any?) -> Any?
                        val optionChanged = composer.changed(callback) or composer.changedInt(element.ordinal)
                        var onClick = composer.rememberedValue()
                        if (optionChanged || onClick == ComposeDefaults.EMPTY) {
                            // This is the same handler type as selector 1 but with selector 4,
                            // capturing the TeamSelection and the MutableValue from third.
                            onClick = ScreenActionLambda(callback, element, third as MutableValue, 4)
                            composer.updateRememberedValue(onClick)
                        }
                        MenuItems.item(label, onClick as () -> Any?, null, false, null, null, composer, 6)
                    }
                }
            }
            5 -> {
                val item = p1 as LazyListItemScope
                val composer = p2 as ComposeContext
                var i = (p3 as Number).toInt()
                // Here the receiver bits are written back into i rather than used inline, because
                // teamRow receives i and 0xe, the bits 1 to 3 that describe the item scope.
                if ((i and 6) == 0) i = i or if (composer.changed(item)) 4 else 2
                if ((i and 0x13) == 18 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Selector 5 reads enabled from a DraftFilterState; selector 9 builds the same
                    // row but reads enabled from a ScheduleFilterState.
                    val enabled = (third as DraftFilterState).enabled
                    val callback = second as (Any?) -> Any?
                    ScheduleFilterUi.teamRow(item, first as TeamRowItem, enabled, callback, composer, i and 0xe)
                }
            }
            6 -> {
                val item = p1 as LazyListItemScope
                val composer = p2 as ComposeContext
                val i = (p3 as Number).toInt()
                if ((((if ((i and 6) == 0) i or (if (composer.changed(item)) 4 else 2) else i) and 0x13) == 18) &&
                    composer.skipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val plays = third as PlaysState
                    // Selector 6 passes the default modifier through the item scope's
                    // itemModifier. It then draws a play card for the captured PlayDetails, using
                    // the PlaysState's highlighted value and the callback from second.
                    val modifier = LazyListItemScope.itemModifier(item, ModifierRoot.DEFAULT)
                    val callback = second as (Any?) -> Any?
                    ScreenComponentsKt.playCard(first as PlayDetails, plays.highlighted, modifier, false, callback, composer, 0)
                }
            }
            7 -> {
                val item = p1 as LazyListItemScope
                val composer = p2 as ComposeContext
                val i = (p3 as Number).toInt()
                if ((((if ((i and 6) == 0) i or (if (composer.changed(item)) 4 else 2) else i) and 0x13) == 18) &&
                    composer.skipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = LazyListItemScope.itemModifier(item, ModifierRoot.DEFAULT)
                    // Selector 7 draws a score card for the captured BaseballScoreItem, using
                    // ScoreItemState.expanded and the callback from second.
                    val state = third as ScoreItemState
                    val callback = second as (Any?) -> Any?
                    ScoresUiKt.scoreCard(modifier, first as BaseballScoreItem, state.expanded, callback, composer, 0)
                }
            }
            8 -> {
                // Selector 8 is a page body: p1 is the page index, and it is compared with
                // changedInt so that a new index counts as a change.
                val intValue = (p1 as Number).toInt()
                val item = p2 as ComposeContext
                val i = (p3 as Number).toInt()
                // This uses the same skip test as the row branches, with the index in place of a
                // receiver. Example: i = 16 with an unchanged index gives 18 and may skip.
                val dirty = (if ((i and 6) == 0) i or (if (item.changedInt(intValue)) 4 else 2) else i) and 0x13
                if (dirty == 18 && item.skipping()) {
                    item.skipToGroupEnd()
                } else {
                    val state = first as PlayerDetailState
                    // The tab at the index picks the content by its type's ordinal. Ordinal 0
                    // shows the summary card, ordinal 1 the stats table, and any other ordinal
                    // throws.
                    val ordinal = (state.tabs[intValue] as PlayerTab).type.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            // The group is opened and closed before throwing, so the start and end
                            // calls stay paired.
                            item.startReplaceGroup(-459800612)
                            item.end(false)
                            throw NoWhenBranchMatchedException()
                        }
                        item.startReplaceGroup(-1368765926)
                        // Tables are looked up by the same index as tabs. When getOrNull gives
                        // null, shown stays null and the message below is drawn instead.
                        val scrollableTableState = state.tables.getOrNull(intValue) as ScrollableTableState?
                        val shown: Unit?
                        if (scrollableTableState == null) {
                            item.startReplaceGroup(-1368708639)
                            item.end(false)
                            shown = null
                        } else {
                            item.startReplaceGroup(-1368708638)
                            val callback = second as (Any?) -> Any?
                            val callbackChanged = item.changed(callback)
                            val handler = third as (Any?, Any?) -> Any?
                            val anyChanged = callbackChanged or item.changed(handler)
                            // The click handler is rebuilt when the callback from second or the
                            // two-argument handler from third changed, or when no value was stored
                            // yet.
                            var onClick = item.rememberedValue()
                            if (anyChanged || onClick == ComposeDefaults.EMPTY) {
                                onClick = KeyClickHandler(callback, handler, 4)
                                item.updateRememberedValue(onClick)
                            }
                            // statsTable receives the remembered handler, and shown is set to Unit
                            // only on this path.
                            ScoreUiSupport.statsTable(scrollableTableState, null, null, 0L, 0L, onClick as (Any?) -> Any?, item, 0, 30)
                            item.end(false)
                            shown = Unit
                        }
                        // shown records whether a table was drawn. When it is null, the Stats are
                        // currently unavailable message is added; otherwise an empty group with a
                        // different key is emitted.
                        if (shown == null) {
                            item.startReplaceGroup(-459776883)
                            Comparisons.message(6, 2, item, null, "Stats are currently unavailable")
                            item.end(false)
                        } else {
                            item.startReplaceGroup(-459794832)
                            item.end(false)
                        }
                        // Closes the ordinal 1 group that was opened before the table lookup.
                        item.end(false)
                    } else {
                        item.startReplaceGroup(-459798886)
                        // Ordinal 0 renders the state's summary inside its own group.
                        PlayerDetailsComposablesKt.summaryCard(state.summary, item, 0)
                        item.end(false)
                    }
                }
            }
            9 -> {
                val item = p1 as LazyListItemScope
                val composer = p2 as ComposeContext
                var i = (p3 as Number).toInt()
                if ((i and 6) == 0) i = i or if (composer.changed(item)) 4 else 2
                if ((i and 0x13) == 18 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val enabled = (third as ScheduleFilterState).enabled
                    val callback = second as (Any?) -> Any?
                    ScheduleFilterUi.teamRow(item, first as TeamRowItem, enabled, callback, composer, i and 0xe)
                }
            }
            10 -> {
                p1 as LazyListItemScope
                val composer = p2 as ComposeContext
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierRoot.DEFAULT
                    val value = first as TeamThemeViewModel
                    // Selector 10 draws one theme option row. The view model and the option are
                    // compared by instance and onSelect by changed, and any change rebuilds the
                    // click handler.
                    val valueChanged = composer.changedInstance(value)
                    val value2 = second as SettingsOptionTheme
                    val bothChanged = valueChanged or composer.changedInstance(value2)
                    val onSelect = third as () -> Any?
                    val anyChanged = bothChanged or composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (anyChanged || onClick == ComposeDefaults.EMPTY) {
                        // Handler selector 15 captures the view model, the option and onSelect;
                        // the time zone branch uses 16 instead.
                        onClick = ScreenActionLambda(value, value2, onSelect, 15)
                        composer.updateRememberedValue(onClick)
                    }
                    // onClick enters the modifier chain in its innermost call; the 18f/4f and
                    // 38f/NaN calls are wrapped around that result.
                    val rowModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.a_2.e(modifier, null, onClick as () -> Any?, 7), 18f, 4f,
                        ),
                        38f,
                        Float.NaN,
                    )
                    val alignment = Placements.CENTER_VERTICAL
                    // The measure policy pairs Arrangements.START with vertical centering and is
                    // obtained through the composer.
                    val measurePolicy = BoxMeasureFactory.measurePolicy(Arrangements.START, alignment, composer, 48)
                    // The steps from here emit a layout node by hand. They capture the key hash
                    // and local map, materialize the modifier, then create a new node while
                    // inserting or reuse the existing one otherwise.
                    val compositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentLocalMap()
                    val composed = ModifierMaterializer.materialize(composer, rowModifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the local map are set on every pass.
                    NodeUpdater.set(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
                    NodeUpdater.set(composer, currentCompositionLocalMap, NodeSetters.SET_LOCAL_MAP)
                    val setCompositeKeyHash = NodeSetters.SET_KEY_HASH
                    // The key hash is written only when inserting or when the stored value differs
                    // from the current hash; otherwise the write is skipped.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        KeyHashUpdater.apply(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    // The modifier is set last. The children below are emitted inside this node
                    // until end(true) closes it.
                    NodeUpdater.set(composer, composed, NodeSetters.SET_MODIFIER)
                    // The children follow in order: the option image, the title text weighted 1.0,
                    // then the check icon when the option is selected.
                    ImageRenderer.draw(value2.image, value2.imageStyle, composer, 0)
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    TextComponents.rowText(
                        0, 0, composer,
                        androidx.compose.foundation.layout.a_2.j(LayoutWeightElement(1.0f, true), 10f, 0.0f, 2),
                        value2.title,
                    )
                    if (value2.isSelected) {
                        composer.startReplaceGroup(974922453)
                        // The check icon is tinted with the accent primary color read from
                        // LOCAL_COLORS. Unselected rows instead open and close an empty group with
                        // a different key.
                        IconView.show(
                            ScoreUiSupport.checkIcon(), "selected", null,
                            (composer.consume(ThemeLocals.LOCAL_COLORS) as AppColors).accent.primary, composer, 48, 4,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(975210753)
                        composer.end(false)
                    }
                    // end(true) closes the reusable node started above, unlike the end(false)
                    // calls that close replace groups.
                    composer.end(true)
                }
            }
            else -> {
                // Any selector other than 0 to 10 lands here: a time zone option row built the
                // same way as selector 10, but with a leading spacer and an optional subtitle.
                p1 as LazyListItemScope
                val composer = p2 as ComposeContext
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierRoot.DEFAULT
                    val value = first as TimeZoneViewModel
                    val valueChanged = composer.changedInstance(value)
                    val value2 = second as TimeZoneOption
                    // Unlike selector 10, the option is compared with changed rather than
                    // changedInstance.
                    val bothChanged = valueChanged or composer.changed(value2)
                    val onSelect = third as () -> Any?
                    val anyChanged = bothChanged or composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (anyChanged || onClick == ComposeDefaults.EMPTY) {
                        // Handler selector 16 captures the time zone view model, the option and
                        // onSelect.
                        onClick = ScreenActionLambda(value, value2, onSelect, 16)
                        composer.updateRememberedValue(onClick)
                    }
                    val rowModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.a_2.e(modifier, null, onClick as () -> Any?, 7), 18f, 4f,
                        ),
                        38f,
                        Float.NaN,
                    )
                    val alignment = Placements.CENTER_VERTICAL
                    val measurePolicy = BoxMeasureFactory.measurePolicy(Arrangements.START, alignment, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentLocalMap()
                    val composed = ModifierMaterializer.materialize(composer, rowModifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
                    NodeUpdater.set(composer, currentCompositionLocalMap, NodeSetters.SET_LOCAL_MAP)
                    val setCompositeKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        KeyHashUpdater.apply(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composer, composed, NodeSetters.SET_MODIFIER)
                    val spacing = 10f
                    SpacerLayout.spacer(composer, androidx.compose.foundation.layout.d_2.l(modifier, spacing))
                    val subtitle = value2.subtitle
                    // A null subtitle opens an empty group. Otherwise the subtitle text is placed
                    // before the title, with the 10f spacing passed to its modifier.
                    if (subtitle == null) {
                        composer.startReplaceGroup(-1495297624)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1495297623)
                        TextComponents.rowText(
                            6, 0, composer,
                            androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 0.0f, spacing, 0.0f, 11),
                            subtitle,
                        )
                        composer.end(false)
                    }
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    // The title is weighted through LayoutWeightElement(1.0f, true) and sits
                    // between the subtitle and the optional check icon.
                    TextComponents.rowText(
                        0, 0, composer,
                        androidx.compose.foundation.layout.a_2.l(LayoutWeightElement(1.0f, true), 0.0f, 0.0f, spacing, 0.0f, 11),
                        value2.title,
                    )
                    if (value2.isSelected) {
                        composer.startReplaceGroup(-1495016360)
                        IconView.show(
                            ScoreUiSupport.checkIcon(), "selected", null,
                            (composer.consume(ThemeLocals.LOCAL_COLORS) as AppColors).accent.primary, composer, 48, 4,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1494728060)
                        composer.end(false)
                    }
                    // Closes the node, as in selector 10.
                    composer.end(true)
                }
            }
        }
        // Every branch returns Unit, including the skipped ones; only selector 8 with an unknown
        // tab type throws instead.
        return Unit
    }
}
