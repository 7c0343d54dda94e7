/*
 * Renders one of many small Compose and Glance pieces from a single function object. The
 * constructor stores a value and a case number. Each invoke call casts its first argument to the
 * receiver the chosen case expects, and casts the stored value to that case's model type. Most
 * cases first test the Compose change bitmask, so an unchanged call can return at once through
 * skipToGroupEnd. Cases 3 and 6 build a layout node by hand, in a fixed emit order that must end
 * in endNode. A stored value of the wrong type for the chosen case fails with a ClassCastException
 * at its cast.
 */
package app.stats.leaders

import activity.ActivityEntry
import activityviews.ActivityEntryItem
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment as GlanceAlignment
import androidx.glance.layout.Box as GlanceBox
import androidx.glance.layout.ColumnScope as GlanceColumnScope
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight as GlanceFontWeight
import androidx.glance.text.Text as GlanceText
import androidx.glance.text.TextAlign as GlanceTextAlign
import androidx.glance.text.TextStyle as GlanceTextStyle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import settings.OtherApp
import cards.CardHeader
import cardviews.CardHeaderItem
import common.AppNameText
import common.PainterImage
import common.PitchInfoItem
import common.PlayClockItem
import common.PlayEventItem
import common.resolveViewModel
import detail.NavViewModel
import di.resolveScope
import app.schedule.filter.RowItem
import footer.InfoFooterItem
import app.odds.CurrentRow
import app.odds.Labels
import game.LabelsRow
import app.odds.OpenRow
import header.HeaderState
import info.InfoFooter
import info.InfoHeader
import info.InfoRow
import items.IconItem
import app.schedule2.SpacerItem
import app.boxscore.LinescoreState
import app.boxscore.StatRow
import match.LeaderRow
import navigation.NavControllerAction
import pitches.PitchEventItem
import plays.PitchEvent
import plays.PitchInfo
import app.baseball.model.PlayClock
import plays.PlayEvent
import rows.CurrentRowItem
import rows.OpenRowItem
import app.schedule2.ScheduleItem
import scores.NavViewModelScreen
import scores.TeamNameText
import scores.widgetCellModifier
import screens.FilterIndicator
import screens.Linescore
import app.search.SearchState
import shared.InfoRowItem
import standings.TableColumn
import stats.StatRowItem
import table.TableHeaderText
import app.teamheader.TeamState
import theme.LocalAppColors
import theme.LocalIconColor
import app.ui.screens.ApparelState
import app.ui.screens.ScreenContentLambda
import app.ui.screens.TicketState
import viewmodel.currentViewModelStoreOwner
import app.widget.schedule.WidgetBaseballField
import widgettheme.LocalWidgetColors

/**
 * Composable lambda bodies; [switchId] selects which body runs with the [captured] value.
 */
class ScreenLambda(
    @JvmField val captured: Any?,
    @JvmField val switchId: Int,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Compose calls this with the lambda's receiver or argument in p1, the current composer in p2
     * and the change bitmask in p3. Only the stored switchId picks the branch. Most branches cast
     * p1 to a scope type. Only some of them then use that scope, for example to build scoped
     * modifiers or, in case 5, to read a slot index.
     */
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        // Cases 0 to 27 are listed here. Any other switchId falls to the last branch, which
        // expects a RowScope and an OtherApp.
        when (switchId) {
            0 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                // Mask 17 keeps bits 0 and 4, and a result of 16 means bit 4 is set and bit 0 is
                // clear. Only then may a skipping composer skip. For example, changed = 16 gives
                // 16 and 17 = 16, so a skipping composer jumps to the group end. With changed = 17
                // the result is 17, so the leader row is always drawn. The scope in p1 is not
                // read, so its change bits are never tested.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Draws the captured leader entry. It passes 0 as the change bits, so
                    // LeaderRow gets no stability facts from this caller.
                    LeaderRow(captured as LeaderEntry, composer, 0)
                }
            }
            1 -> {
                val scope = p1 as BoxScope
                val composer = p2
                val changed = p3
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The color from LocalIconColor is provided as LocalContentColor around the
                    // apparel content, so content-colored icons inside it take that tint. The
                    // content lambda is remembered under a fixed key, so this group keeps one
                    // stored lambda across recompositions.
                    CompositionLocalProvider(
                        LocalContentColor provides composer.consume(LocalIconColor),
                        rememberComposableLambda(2018231086, ScreenContentLambda(captured as ApparelState, 0), composer),
                        composer,
                        56
                    )
                }
            }
            2 -> {
                val scope = p1 as BoxScope
                val composer = p2
                val changed = p3
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Follows the same pattern as case 1, but with ticket state and
                    // ScreenContentLambda case 2. It uses a different remember key, so the two
                    // cases don't share one stored lambda.
                    CompositionLocalProvider(
                        LocalContentColor provides composer.consume(LocalIconColor),
                        rememberComposableLambda(27563545, ScreenContentLambda(captured as TicketState, 2), composer),
                        composer,
                        56
                    )
                }
            }
            3 -> {
                // p1 is the inner field slot that a text field passes to its decoration box. It is
                // invoked below, after the placeholder, so the editable text is emitted last
                // inside the box.
                val innerTextField = p1 as Function2<Composer, Int, Unit>
                val composer = p2
                var changed = p3
                // When bits 1 and 2 say nothing about the slot, the composer compares the lambda
                // instance. A result of 4 marks it changed and 2 marks it unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInstance(innerTextField)) 4 else 2)
                }
                // Mask 19 keeps bits 0, 1 and 4. Example: changed = 16 with the same slot becomes
                // 18, and 18 and 19 = 18, so a skipping composer skips. A new slot instance gives
                // 20, and 20 and 19 = 16, so the box is emitted again.
                if ((changed and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Box node that holds the placeholder and the inner text field
                    val modifier = Modifier
                    // Children are aligned top-start with propagateMinConstraints false. The
                    // placeholder and the field therefore stack at the top-left corner, and
                    // neither is forced to the box's minimum size.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Node emission keeps this order: start the node, then create it when
                    // inserting or reuse the existing one. Next come the measure policy, the
                    // composition locals, the key hash and the modifier, then the children, and
                    // finally endNode. Leaving out endNode would leave the node group open in the
                    // composer.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only when the node is new or the remembered hash
                    // differs. This avoids an apply call on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                    val searchState = captured as SearchState
                    // An empty query shows "Search" at 16 sp in light gray, drawn before the
                    // field. Typing any character removes it.
                    if (searchState.query.length == 0) {
                        // Each branch opens a replace group with its own key. Switching between an
                        // empty and a non-empty query therefore swaps the placeholder's slots
                        // instead of mixing them. The empty group in the other branch keeps both
                        // branches shaped alike.
                        composer.startReplaceGroup(1928868077)
                        val textSize = 16.sp
                        Text(
                            "Search", null, Color.LightGray, textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 3462, 0, 131058
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1929081419)
                        composer.endReplaceGroup()
                    }
                    // Masking with 14 keeps only bits 1 to 3, the slot's own change bits, and
                    // forwards them to the inner field.
                    innerTextField.invoke(composer, changed and 14)
                    composer.endNode()
                }
            }
            4 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Emits an empty gap whose height is the captured schedule item's height, and
                    // nothing else.
                    Spacer(composer, Modifier.height((captured as ScheduleItem).height))
                }
            }
            5 -> {
                // p1 arrives as a boxed number and is converted to an Int slot index. A
                // non-numeric p1 fails at this cast.
                val slotIndex = (p1 as Number).toInt()
                val composer = p2
                var changed = p3
                if ((changed and 6) == 0) {
                    // The index is compared by value. Passing the same index again yields 2, which
                    // permits skipping.
                    changed = changed or (if (composer.changed(slotIndex)) 4 else 2)
                }
                if ((changed and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (captured as ComposableLambda).invoke(slotIndex, composer, changed and 14)
                }
            }
            6 -> {
                // This case has no skip test and never reads p3, so the row is emitted on every
                // call.
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2
                val modifier = Modifier
                val rowModifier = modifier.fillMaxWidth(1.0f).wrapContentHeight()
                val horizontalPadding = 12.dp
                // The row fills the width, wraps its height, and gets 12 dp padding at both ends
                // and 6 dp at the bottom.
                val paddedModifier = rowModifier.padding(start = horizontalPadding, end = horizontalPadding, bottom = 6.dp)
                val verticalAlignment = Alignment.CenterVertically
                // Children are placed from the start edge and centered vertically.
                val measurePolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)

                // Row node holding logo, name and share text
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(paddedModifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                // The modifier is set last, after the key hash, which matches the node order used
                // in case 3.
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                val teamState = captured as TeamState
                val logoRes = teamState.logoRes
                // A null logo resource leaves an empty replace group. Otherwise a 50 dp image with
                // 8 dp end padding is drawn ahead of the name.
                if (logoRes == null) {
                    composer.startReplaceGroup(-889197612)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-889197611)
                    val logoModifier = modifier.padding(end = 8.dp).size(50.dp)
                    PainterImage(painterResource(logoRes, composer), "", logoModifier, null, null, 0.0f, composer, 432)
                    composer.endReplaceGroup()
                }

                val valueText = teamState.valueText
                // A null value text leaves out the name, and with it the weighted part of the row.
                if (valueText == null) {
                    composer.startReplaceGroup(-888846227)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-888846226)
                    // The name is raised by 2 dp and given weight 1 with fill set to true. It
                    // takes all the width left after the logo and share text. A weight that is not
                    // above zero would throw IllegalArgumentException here.
                    val offsetModifier = modifier.offset(y = (-2).dp)
                    if (!(1.0f > 0.0)) {
                        throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    val weightModifier = offsetModifier.then(LayoutWeightElement(1.0f, true))
                    val textColor = Color.White
                    // Passes the name in white with 20 sp and 15 sp sizes, together with the
                    // goalsFor and goalsAgainst values.
                    TeamNameText(
                        valueText, weightModifier, false, 20.sp, 15.sp, teamState.goalsFor, teamState.goalsAgainst,
                        false, textColor, 0L, null, composer, 100690944, 1668
                    )
                    composer.endReplaceGroup()
                }

                val shareText = teamState.shareText
                // Blank share text is treated as absent, so text of only spaces draws nothing,
                // just like null.
                if (shareText != null && !shareText.isBlank()) {
                    composer.startReplaceGroup(-888320311)
                    val fontWeight = FontWeight.Medium
                    val fontSize = 13.sp
                    val lineHeight = 17.sp
                    val textColor = Color.White
                    val textAlign = TextAlign.End
                    // Draws the share text at 13 sp, medium weight, white, with a 17 sp line
                    // height and end alignment.
                    Text(
                        shareText, modifier, textColor, fontSize, null, fontWeight, 0L, null, textAlign, lineHeight,
                        0, false, 0, 0, null, composer, 200112, 6, 129488
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-887943599)
                    composer.endReplaceGroup()
                }
                // Closes the row node opened above. Every branch in between must already have
                // closed its replace group.
                composer.endNode()
            }
            7 -> {
                // The back stack entry is cast but never read. Only the captured NavController and
                // the resolved view model feed the screen.
                val entry = p1 as NavBackStackEntry
                val composer = p2

                composer.startReplaceableGroup(1890788296)
                // Throws IllegalStateException when the composition provides no
                // ViewModelStoreOwner, so this screen needs a host that supplies one.
                val owner = currentViewModelStoreOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = resolveScope(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // An owner with a default view model factory supplies its own creation extras. Any
                // other owner gets empty extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // Resolves the view model by class from the owner, scope and extras. The two
                // replaceable groups around this call are closed in reverse order of opening.
                val resolved = resolveViewModel(NavViewModel::class.java, owner, scope, extras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val viewModel = resolved as NavViewModel

                val navController = captured as NavController
                // The back action is rebuilt only when the NavController instance changes or
                // nothing is stored yet. As long as the controller stays the same,
                // NavViewModelScreen receives the same function object.
                val changed = composer.changedInstance(navController)
                var onBack = composer.rememberedValue()
                if (changed || onBack == Composer.Empty) {
                    onBack = NavControllerAction(navController, 15)
                    composer.updateRememberedValue(onBack)
                }
                NavViewModelScreen(viewModel, onBack as Function0<Unit>, composer, 0)
            }
            8 -> {
                val scope = p1 as GlanceColumnScope
                val composer = p2
                // Builds the Glance widget column: the inning text, then a centered box for the
                // field drawing, then the count text.
                val baseballField = captured as WidgetBaseballField
                val inning = baseballField.inning
                val inningSize = 12.sp
                val colorsLocal = LocalWidgetColors
                // The text color comes from LocalWidgetColors. It is read again for the count, and
                // both reads use the same provider.
                val inningColor = composer.consume(colorsLocal).textColor
                GlanceText(
                    inning,
                    null,
                    GlanceTextStyle(
                        color = inningColor,
                        fontSize = inningSize,
                        fontWeight = GlanceFontWeight.Normal,
                        textAlign = GlanceTextAlign.Center
                    ),
                    0,
                    composer,
                    0,
                    10
                )

                // The cell modifier gets zero padding on every side, so the field drawing has the
                // whole cell.
                val cellModifier = widgetCellModifier(GlanceModifier)
                val noPadding = 0.dp
                GlanceBox(
                    cellModifier.padding(horizontal = noPadding, vertical = noPadding),
                    GlanceAlignment.Center,
                    rememberComposableLambda(-1730435915, ScreenContentLambda(baseballField, 8), composer),
                    composer,
                    384,
                    0
                )

                val countSize = 12.sp
                val countColor = composer.consume(colorsLocal).textColor
                val countStyle = GlanceTextStyle(
                    color = countColor,
                    fontSize = countSize,
                    fontWeight = GlanceFontWeight.Normal,
                    textAlign = GlanceTextAlign.Center
                )
                // The count uses the same style values as the inning: 12 sp, normal weight,
                // centered.
                GlanceText(baseballField.count, null, countStyle, 0, composer, 0, 10)
            }
            9 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2
                // This case has no skip test, so the subtitle is emitted on every call when it is
                // present.
                val subtitle = (captured as HeaderState).subtitle
                // A null subtitle leaves an empty replace group. Switching between null and a
                // value then swaps groups cleanly.
                if (subtitle == null) {
                    composer.startReplaceGroup(126084087)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(126084088)
                    val fontSize = 12.5.sp
                    // Draws the subtitle at 12.5 sp and normal weight, in the tertiary text color
                    // from LocalAppColors.
                    Text(
                        subtitle, null, composer.consume(LocalAppColors).text.tertiary, fontSize, null,
                        FontWeight.Normal, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 199680, 3072, 122834
                    )
                    composer.endReplaceGroup()
                }
            }
            10 -> {
                val scope = p1 as BoxScope
                val composer = p2
                val changed = p3
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows the column title. The last argument, 13, is binary 1101, which marks
                    // the first, third and fourth arguments as defaults. That matches the null, 0
                    // and null passed in those places.
                    TableHeaderText(null, (captured as TableColumn).title, 0, null, composer, 0, 13)
                }
            }
            11 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    InfoRowItem(captured as InfoRow, composer, 0)
                }
            }
            12 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    InfoFooterItem(captured as InfoFooter, composer, 0)
                }
            }
            13 -> {
                val scope = p1 as BoxScope
                val composer = p2
                val changed = p3
                // This case reads its BoxScope to align the labels, so it checks whether the scope
                // changed and folds the result into dirty.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val edgePadding = 10.dp
                    // The left label gets 10 dp start padding and sits at the center of the start
                    // edge. The right label mirrors this with end padding, and the center label is
                    // aligned to the middle.
                    val startModifier = with(scope) {
                        modifier.padding(start = edgePadding).align(Alignment.CenterStart)
                    }
                    val header = captured as InfoHeader
                    // The final 8 is binary 1000, which marks only the fourth argument as a
                    // default. The third argument differs for each label: 5, 3 and 6.
                    TableHeaderText(startModifier, header.leftLabel, 5, null, composer, 0, 8)
                    TableHeaderText(
                        with(scope) { modifier.align(Alignment.Center) },
                        header.centerLabel, 3, null, composer, 0, 8
                    )
                    TableHeaderText(
                        with(scope) { modifier.padding(end = edgePadding).align(Alignment.CenterEnd) },
                        header.rightLabel, 6, null, composer, 0, 8
                    )
                }
            }
            14 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Draws a row built from the captured labels' items.
                    LabelsRow((captured as Labels).items, composer, 0)
                }
            }
            15 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Draws the captured current row, with no change bits forwarded.
                    CurrentRowItem(captured as CurrentRow, composer, 0)
                }
            }
            16 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Draws the captured open row, with no change bits forwarded.
                    OpenRowItem(captured as OpenRow, composer, 0)
                }
            }
            17 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // animateItem needs the LazyItemScope. That is why this case also tests
                    // whether the scope changed. The modifier lets the list animate the header's
                    // placement, appearance and removal.
                    val itemModifier = with(scope) { Modifier.animateItem() }
                    CardHeaderItem(captured as CardHeader, itemModifier, composer, 0)
                }
            }
            18 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val itemModifier = with(scope) { Modifier.animateItem() }
                    // Uses the same scoped, animated pattern for a play clock, passing false as
                    // the third argument.
                    PlayClockItem(captured as PlayClock, itemModifier, false, composer, 0)
                }
            }
            19 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val itemModifier = with(scope) { Modifier.animateItem() }
                    // Uses the same scoped, animated pattern for a pitch event.
                    PitchEventItem(captured as PitchEvent, itemModifier, false, composer, 0)
                }
            }
            20 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Passes only the captured pitches list, with an animated item modifier.
                    PitchInfoItem(
                        (captured as PitchInfo).pitches,
                        with(scope) { Modifier.animateItem() },
                        false,
                        composer,
                        0,
                        4
                    )
                }
            }
            21 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val itemModifier = with(scope) { Modifier.animateItem() }
                    // Uses the same scoped, animated pattern for a play event.
                    PlayEventItem(captured as PlayEvent, itemModifier, false, composer, 0)
                }
            }
            22 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val itemModifier = with(scope) { Modifier.animateItem() }
                    // Uses the same scoped, animated pattern for an activity entry.
                    ActivityEntryItem(captured as ActivityEntry, itemModifier, composer, 0)
                }
            }
            23 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Draws the linescore for the captured state. The scope is not read.
                    Linescore(captured as LinescoreState, composer, 0)
                }
            }
            24 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val statRow = captured as StatRow
                    // Passes the stat row's title, description, value and right text, with false
                    // and true fixed as the fourth and sixth arguments.
                    StatRowItem(
                        statRow.title, statRow.description, statRow.value, false, statRow.rightText, true,
                        composer, 199680, 0
                    )
                }
            }
            25 -> {
                val scope = p1 as LazyItemScope
                val composer = p2
                val changed = p3
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Sets the gap's height from the captured spacer item, then adds animateItem
                    // so the gap moves with the list's animations.
                    Spacer(
                        composer,
                        with(scope) { Modifier.height((captured as SpacerItem).height).animateItem() }
                    )
                }
            }
            26 -> {
                // The string in p1 is cast but not read. Only the captured icon resource is drawn,
                // tinted with the icon tint from LocalAppColors.
                val text = p1 as String
                val composer = p2
                val changed = p3
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Icon(
                        painterResource((captured as IconItem).iconRes, composer),
                        "",
                        null,
                        composer.consume(LocalAppColors).icons.tint,
                        composer,
                        48,
                        4
                    )
                }
            }
            27 -> {
                val scope = p1 as RowScope
                val composer = p2
                val changed = p3
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The label is centered vertically and weighted 1, so it takes the width the
                    // indicator does not use.
                    val labelModifier = with(scope) { Modifier.align(Alignment.CenterVertically).weight(1.0f) }
                    val rowItem = captured as RowItem
                    val label = rowItem.label
                    val fontSize = 16.sp
                    Text(
                        label, labelModifier, composer.consume(LocalAppColors).text.primary, fontSize, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056
                    )
                    // The indicator receives the same RowScope and its change bits (dirty and 14),
                    // so it can place itself within the row.
                    FilterIndicator(scope, rowItem.indicator, composer, dirty and 14)
                }
            }
            else -> {
                val scope = p1 as RowScope
                val composer = p2
                val changed = p3
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The app icon is 28 dp and clipped to 6 dp rounded corners. The app name
                    // serves as its content description.
                    val iconModifier = modifier.size(28.dp).clip(RoundedCornerShape(6.dp))
                    val otherApp = captured as OtherApp
                    PainterImage(
                        painterResource(otherApp.iconRes, composer), otherApp.name, iconModifier, null, null, 0.0f,
                        composer, 0
                    )
                    // A 10 dp gap follows the icon, then the name fills the remaining width
                    // through weight 1.
                    Spacer(composer, modifier.width(10.dp))
                    AppNameText(0, 0, composer, with(scope) { modifier.weight(1.0f) }, otherApp.name)
                }
            }
        }
    }
}
