/*
 * Renders one of many list rows, top bars, overlays, widget headers and bottom sheets, picking the
 * routine by the integer kind fixed at construction and casting payload and handler to whatever
 * that routine expects. invoke takes three untyped arguments: p1 is a layout scope, a page index
 * or unused; p2 is always cast to X.n_2; and p3 carries integer change flags. Most branches first
 * test those flags and call N() instead of drawing when they match. Otherwise they build modifiers
 * and call a shared row or bar routine. Callbacks passed to children are taken from H() and
 * rebuilt only when an input changed or H() returns X.j.a. Kinds 24 to 27 are split into private
 * helpers, and any kind outside 0 to 27 falls through to the list-sheet branch.
 */
package app.stats.leaders

import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.actions.ActionLambda
import app.actions.DrawLambda
import app.baseball.field.FieldLayout
import app.baseball.field.FieldPlayer
import app.baseball.field.SelectionLambda
import app.baseball.model.DetailSheetModel
import app.baseball.model.ListSheetModel
import app.baseball.model.PlateInfo
import app.baseball.playdetails.PlayerList
import app.buttons.ButtonLambda
import app.callbacks.CallbackLambda
import app.composables.IconLambda
import app.composables.SheetItemsLambda
import app.composables.StateLambda
import app.torbelia.TorbeLiaEntry
import app.draft.DraftPickItem
import app.games.GameCard
import app.games.GameCardRow
import app.injuries.InjuryItem
import app.injuries.InjuryState
import app.leaders.RankColumnWidth
import app.leaders.StatColumnWidth
import app.leaders.renderLabel
import app.leaders.renderPlayerCard
import app.menus.MenuLambda
import app.news.NewsScreen
import app.news.NewsState
import app.news.Tab
import app.odds.GameItem
import app.odds.GameRow
import app.odds.HeadToHeadItem
import app.odds.HeadToHeadRow
import app.odds.OddsRecordsHeader
import app.odds.PreviousGamesHeader
import app.roster.RosterRow
import app.roster.RosterState
import app.schedule.GameEntry
import app.schedule.ScheduleHeader
import app.schedule.ScheduleState
import app.teamstats.StatLeader
import app.stats.leaders.TeamStat
import app.teamstats.TeamStatsRow
import app.theme.AppColors
import app.theme.LocalAppColors
import app.theme.LocalIconColor
import app.tips.TipState
import app.tips.TipTouchBlocker
import app.topbar.ActionTopBar
import app.topbar.BackTopBar
import app.topbar.IconAction
import app.topbar.MenuTopBar
import app.topbar.TeamTopBar
import app.widget.schedule.WidgetSingletons
import app.widget.schedule.WidgetState
import app.widgetparts.WidgetLambda
import com.sports.schedules.scores.basketball.women.wnba.R

/**
 * Composable lambda group dispatching by [kind] to the matching render routine.
 */
class LeadersLambda(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val handler: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /** Form used for the clickable plate card ([kind] 26). */
    constructor(onSelect: Function2<Any?, Any?, Unit>, plate: PlateInfo) : this(
        26,
        plate,
        onSelect,
    )

    /**
     * Nothing checks at construction that payload and handler match the kind, so a mismatched pair
     * only fails at the first cast inside the chosen branch. Every branch returns Unit, and only
     * kinds 1, 6, 22, 23, 24, 25, 27 and the else branch read p1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is ignored in this branch. Only the composer and the change flags decide
                // whether the player card is drawn.
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                // Masking with 0x11 keeps bits 0x01 and 0x10. For example, changed = 0x10 gives 16
                // and skips when x() is true, while changed = 0x11 gives 17 and draws the card
                // whatever x() returns.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val onClick = handler as Function2<Any?, Any?, Unit>
                    renderPlayerCard(payload as Team, onClick, composer, 0)
                }
                return kotlin.Unit
            }

            1 -> {
                val row = p1 as B.j0_2
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                // If bits 0x06 of changed are clear, 4 is added when g(row) is true and 2
                // otherwise; the result is then masked with 0x13. For example, changed = 16 with g
                // false gives 18, which may skip, but with g true it gives 20, masks to 16 and
                // renders.
                if ((((if ((changed and 6) == 0) changed or (if (composer.g(row)) 4 else 2) else changed) and 0x13) == 18) && composer.x()) {
                    composer.N()
                } else {
                    // All three labels start from j0.o_2.b, so the rank and stat cells get fixed
                    // widths while only the team cell stretches.
                    val modifier = j0.o_2.b
                    val rankWidth = RankColumnWidth
                    val density = payload as f1.c_2
                    // The rank cell width comes from RankColumnWidth combined with the density
                    // held in payload. The trailing 0, 4 differ from the stat label's 0, 0.
                    renderLabel(
                        androidx.compose.foundation.layout.d_2.l(modifier, L5.b_2.k0(rankWidth, density)),
                        Z9.E_2.i0(R.string.stats_label_rank, composer), 0, composer, 0, 4,
                    )
                    // Weight 1.0 makes the team label take whatever row width the two fixed-width
                    // cells leave free.
                    renderLabel(B.j0_2.c(row, modifier, 1.0f), Z9.E_2.i0(R.string.stats_label_team, composer), 0, composer, 0, 4)
                    // The header text for the stat column is TeamFilter.value, so the column title
                    // follows the current filter. This label passes 6 where the other two pass 0.
                    renderLabel(
                        androidx.compose.foundation.layout.d_2.l(modifier, density.t(StatColumnWidth)),
                        (handler as TeamFilter).value, 6, composer, 0, 0,
                    )
                }
                return kotlin.Unit
            }

            2 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // The icon colour is read from LocalIconColor through k(), so it changes with
                    // whatever value that local carries at this point.
                    val iconColor = U.W_2.b.a(composer.k(LocalIconColor))
                    val action = payload as IconAction
                    val onAction = handler as Function1<Any?, Unit>
                    // IconLambda variant 4 carries both the action and its callback into the
                    // content slot of X.b_2.a, along with the icon colour.
                    X.b_2.a(iconColor, f0.d_2.e(-1025519693, IconLambda(4, action, onAction), composer), composer, 56)
                }
                return kotlin.Unit
            }

            3 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // The headshot flag is read from the roster state on every draw, so toggling
                    // it re-renders rows without rebuilding this object.
                    val showHeadshots = (handler as RosterState).showHeadshots
                    app.ui2.G_2.n(payload as RosterRow, showHeadshots, composer, 0)
                }
                return kotlin.Unit
            }

            4 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val onClick = handler as Function1<Any?, Unit>
                    X4.a_2.b(payload as TorbeLiaEntry, onClick, composer, 0)
                }
                return kotlin.Unit
            }

            5 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // A single TeamStat handler supplies both the headshot flag and the current
                    // selection, so the row reflects the same state object for both.
                    val stat = handler as TeamStat
                    val showHeadshots = stat.showHeadshots
                    TeamStatsRow(payload as StatLeader, showHeadshots, stat.selection, composer, 0)
                }
                return kotlin.Unit
            }

            6 -> {
                val row = p1 as B.j0_2
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((((if ((changed and 6) == 0) changed or (if (composer.g(row)) 4 else 2) else changed) and 0x13) == 18) && composer.x()) {
                    composer.N()
                } else {
                    val modifier = j0.o_2.b
                    val weights = payload as Gb.b_2<*>
                    // A missing first weight falls back to 1.0. For example, weights [0.5, 2, 1]
                    // with titles ["A", "B"] give the empty cell 0.5, "A" 2 and "B" 1. With
                    // weights [0.5], both titles get 1.0.
                    val firstWeight = Z9.n_2.A0(0, weights) as Float?
                    e4.t_2.n(B.j0_2.c(row, modifier, firstWeight ?: 1.0f), "", 5, null, composer, 0, 8)
                    // Column weights are shifted by one: the first weight belongs to the leading empty cell
                    (handler as Gb.b_2<*>).forEachIndexed { index, column ->
                        val title = column as String
                        // A0 is asked for index + 1. When the weights run out before the titles
                        // do, the null result makes that column use weight 1.0.
                        val weight = Z9.n_2.A0(index + 1, weights) as Float?
                        e4.t_2.n(B.j0_2.c(row, modifier, weight ?: 1.0f), title, 0, null, composer, 0, 12)
                    }
                }
                return kotlin.Unit
            }

            7 -> {
                val composer = p2 as X.n_2
                val modifier = j0.o_2.b
                // The scrim is the base colour scaled by 0.2 and spread with d_2.c. The same bare
                // modifier is reused for every node built below.
                val scrim = androidx.compose.foundation.a_2.b(modifier, q0.p_2.b(0.2f, q0.p_2.b), q0.l_2.a)
                    .d(androidx.compose.foundation.layout.d_2.c)
                // The blocker is stored through f0 only when H() returns the X.j.a value. On later
                // calls the stored TipTouchBlocker is reused, and it has no inputs that would
                // force a rebuild.
                var touchHandler = composer.H()
                val empty = X.j.a
                if (touchHandler == empty) {
                    touchHandler = TipTouchBlocker
                    composer.f0(touchHandler)
                }
                // Swallows touches so the content behind the tip stays inert
                val overlay = C0.D_2.a(scrim, kotlin.Unit, touchHandler as PointerInputEventHandler)
                val topStart = j0.c_2.a
                // The overlay's policy is built from the top-start alignment with false. The
                // bubble below reuses the same call, so both nodes place their children the same
                // way.
                val overlayPolicy = B.r_2.d(topStart, false)
                val overlayKeyHash = composer.P
                val overlayLocals = composer.m()
                val overlayModifier = j0.a_2.c(composer, overlay)
                val constructor = I0.i_2.b
                // Y() opens the overlay node, and O decides between l(constructor) and i0(). The
                // same open sequence repeats for the column, the bubble and the text nodes further
                // down.
                composer.Y()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.i0()
                }
                val setPolicy = I0.i_2.e
                // Each node receives its policy, locals, key hash and modifier in this order. The
                // key hash is written only when O is set or H() differs from the P value read
                // before the node was opened.
                X.b_2.y(composer, overlayPolicy, setPolicy)
                val setLocals = I0.i_2.d
                X.b_2.y(composer, overlayLocals, setLocals)
                val setKeyHash = I0.i_2.f
                if (composer.O || composer.H() != overlayKeyHash) {
                    A0.a_2.o(overlayKeyHash, composer, overlayKeyHash, setKeyHash)
                }
                val setModifier = I0.i_2.c
                X.b_2.y(composer, overlayModifier, setModifier)
                // A null tip leaves only the scrim, which still blocks touches. The U/p(false)
                // pair keeps the group structure balanced in both cases.
                val tip = payload as TipState?
                if (tip == null) {
                    composer.U(-1072012400)
                    composer.p(false)
                } else {
                    composer.U(-1072012399)
                    // The tip column is offset from the overlay's top start by tip.offset, so its
                    // position is entirely decided by whoever built the TipState.
                    val offset = tip.offset
                    val columnModifier = androidx.compose.foundation.layout.a_2.e(modifier, offset.x, offset.y)
                    val arrangement = B.m_2.b
                    val startAlignment = j0.c_2.D
                    val columnPolicy = B.y_2.a(arrangement, startAlignment, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnContent = j0.a_2.c(composer, columnModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.i0()
                    }
                    X.b_2.y(composer, columnPolicy, setPolicy)
                    X.b_2.y(composer, columnLocals, setLocals)
                    if (composer.O || composer.H() != columnKeyHash) {
                        A0.a_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    X.b_2.y(composer, columnContent, setModifier)
                    // The arrow is padded by 12 and then aligned by tip.arrowAlignment, so it can
                    // point at a target anywhere along the bubble's width.
                    val arrowModifier = androidx.compose.foundation.layout.a_2.j(modifier, 12f, 0.0f, 2)
                    val arrowAlignment = tip.arrowAlignment
                    e4.t_2.p(arrowModifier.d(HorizontalAlignElement(arrowAlignment)), composer, 0)
                    // The bubble width comes from tip.width, while its height is left to the
                    // content through d_2.n.
                    val bubbleSize = androidx.compose.foundation.layout.d_2.n(
                        androidx.compose.foundation.layout.d_2.l(modifier, tip.width),
                    )
                    val colorsLocal = LocalAppColors
                    val tipBackground = (composer.k(colorsLocal) as AppColors).background.tip
                    val tipSpacing = 10f
                    val bubble = androidx.compose.foundation.a_2.b(bubbleSize, tipBackground, I.e_2.b(tipSpacing))
                    val onDismiss = handler as Function1<Any?, Unit>
                    // The click lambda is rebuilt whenever either the dismiss callback or the tip
                    // changes, so it never fires with a stale tip.
                    val invalid = composer.g(onDismiss) or composer.g(tip)
                    var onClick = composer.H()
                    if (invalid || onClick == empty) {
                        // ActionLambda variant 10 receives onDismiss and the tip. It is attached
                        // to the whole bubble, not only to the button text.
                        onClick = ActionLambda(10, onDismiss, tip)
                        composer.f0(onClick)
                    }
                    val clickableBubble = androidx.compose.foundation.a_2.e(bubble, null, onClick as Function0<Unit>, 7)
                    val bubblePolicy = B.r_2.d(topStart, false)
                    val bubbleKeyHash = composer.P
                    val bubbleLocals = composer.m()
                    val bubbleContent = j0.a_2.c(composer, clickableBubble)
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.i0()
                    }
                    X.b_2.y(composer, bubblePolicy, setPolicy)
                    X.b_2.y(composer, bubbleLocals, setLocals)
                    if (composer.O || composer.H() != bubbleKeyHash) {
                        A0.a_2.o(bubbleKeyHash, composer, bubbleKeyHash, setKeyHash)
                    }
                    X.b_2.y(composer, bubbleContent, setModifier)
                    // The text column is padded by 14 and by the shared tipSpacing of 10, the same
                    // value used for the bubble shape.
                    val textPadding = androidx.compose.foundation.layout.a_2.i(modifier, 14f, tipSpacing)
                    val textPolicy = B.y_2.a(arrangement, startAlignment, composer, 0)
                    val textKeyHash = composer.P
                    val textLocals = composer.m()
                    val textContent = j0.a_2.c(composer, textPadding)
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.i0()
                    }
                    X.b_2.y(composer, textPolicy, setPolicy)
                    X.b_2.y(composer, textLocals, setLocals)
                    if (composer.O || composer.H() != textKeyHash) {
                        A0.a_2.o(textKeyHash, composer, textKeyHash, setKeyHash)
                    }
                    X.b_2.y(composer, textContent, setModifier)
                    // The message is aligned to the start, and its text comes from tip.textRes at
                    // size 16 in the tip text colour.
                    val messageModifier = androidx.compose.foundation.layout.d_2.o(HorizontalAlignElement(startAlignment), null, 3)
                    val message = Z9.E_2.i0(tip.textRes, composer)
                    val messageSize = Z9.E_2.G(16)
                    U.a1_2.b(
                        message, messageModifier, (composer.k(colorsLocal) as AppColors).text.tip, messageSize,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056,
                    )
                    // The button text is padded by 3 on one side and aligned to the end, so it
                    // sits under the message on the opposite edge.
                    val buttonPadding = androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 3f, 0.0f, 0.0f, 13)
                    val endAlignment = j0.c_2.F
                    val buttonModifier = jb.b_2.i(buttonPadding.d(HorizontalAlignElement(endAlignment)), I.e_2.a())
                    val buttonText = Z9.E_2.i0(R.string.tip_got_it, composer)
                    val buttonSize = Z9.E_2.G(16)
                    val fontWeight = e1.l_2.c
                    U.a1_2.b(
                        buttonText, buttonModifier, (composer.k(colorsLocal) as AppColors).text.tip, buttonSize,
                        null, null, 0L, fontWeight, e1.k_2(3), 0L, 0, false, 0, 0, null, composer, 100666368, 0, 130288,
                    )
                    // Three p(true) calls close the text, bubble and column nodes opened by Y().
                    // The following p(false) closes the U(-1072012399) group.
                    composer.p(true)
                    composer.p(true)
                    composer.p(true)
                    composer.p(false)
                }
                // This closes the overlay node opened before the tip check, so it runs whether or
                // not a tip was drawn.
                composer.p(true)
                return kotlin.Unit
            }

            8 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val bar = payload as ActionTopBar
                    // The title comes first, followed by whatever Z9.E_2.p draws with a null
                    // argument, then the button and the action icons.
                    e4.t_2.y(bar.title, null, composer, 0)
                    Z9.E_2.p(null, composer, 0)
                    // The button lambda depends only on the bar, so ButtonLambda variant 11 is
                    // rebuilt only when g(bar) reports a change.
                    val invalid = composer.g(bar)
                    var onClick = composer.H()
                    if (invalid || onClick == X.j.a) {
                        onClick = ButtonLambda(bar, 11)
                        composer.f0(onClick)
                    }
                    e4.t_2.x(onClick as Function0<Unit>, composer, 0)
                    val onAction = handler as Function1<Any?, Unit>
                    // The bar's action list is drawn by the same xc.d_2.c routine used for
                    // TeamTopBar, with the handler as its callback.
                    xc.d_2.c(bar.actions, onAction, composer, 0)
                }
                return kotlin.Unit
            }

            9 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // The back bar draws only its title and hands the handler, cast to Function0,
                    // to e4.t_2.s.
                    e4.t_2.y((payload as BackTopBar).title, null, composer, 0)
                    e4.t_2.s(handler as Function0<Unit>, composer, 0)
                }
                return kotlin.Unit
            }

            10 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val bar = payload as MenuTopBar
                    e4.t_2.y(bar.title, null, composer, 0)
                    val menuItems = bar.menuItems
                    // With no menu items, neither a trigger nor a menu is drawn. The empty
                    // U/p(false) group keeps both paths balanced.
                    if (menuItems == null) {
                        composer.U(-1521567188)
                        composer.p(false)
                    } else {
                        composer.U(-1521567187)
                        var state = composer.H()
                        val empty = X.j.a
                        if (state == empty) {
                            // The expanded flag starts as false and is created only the first
                            // time, when H() returns X.j.a, so it survives later calls.
                            state = X.b_2.t(false)
                            composer.f0(state)
                        }
                        val menuExpanded = state as X.W_2<*>
                        var onOpen = composer.H()
                        if (onOpen == empty) {
                            // StateLambda variants 3 and 4 are created only once, with no change
                            // check. This matches their only input, the cached menuExpanded state,
                            // which also never changes.
                            onOpen = StateLambda(menuExpanded, 3)
                            composer.f0(onOpen)
                        }
                        e4.t_2.s(onOpen as Function0<Unit>, composer, 6)
                        val menuModifier = androidx.compose.foundation.a_2.b(
                            j0.o_2.b, (composer.k(LocalAppColors) as AppColors).background.menu, q0.l_2.a,
                        )
                        // The flag is read from the state on every call, so the menu shows or
                        // hides as soon as variant 3 or 4 changes that state.
                        val expanded = menuExpanded.value as Boolean
                        var onClose = composer.H()
                        if (onClose == empty) {
                            onClose = StateLambda(menuExpanded, 4)
                            composer.f0(onClose)
                        }
                        val onDismiss = onClose as Function0<Unit>
                        val onAction = handler as Function1<Any?, Unit>
                        // MenuLambda variant 4 gets the items, the action handler and the same
                        // expanded state that the trigger and the dismiss callback use.
                        U.e_2.a(
                            expanded, onDismiss, menuModifier, 0L, null, null, null, 0L, 0.0f, 0.0f,
                            f0.d_2.e(-463085693, MenuLambda(menuItems, onAction, menuExpanded, 4), composer), composer, 48, 2040,
                        )
                        composer.p(false)
                    }
                }
                return kotlin.Unit
            }

            11 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val bar = payload as TeamTopBar
                    // The team bar draws its leading content, separator and subtitle in order,
                    // then the shared action icons.
                    A0.d_2.f(bar.leadingContent, composer, 0)
                    Z9.E_2.p(bar.separator, composer, 0)
                    xc.l_2.c(bar.subtitle, composer, 0)
                    val onAction = handler as Function1<Any?, Unit>
                    xc.d_2.c(bar.actions, onAction, composer, 0)
                }
                return kotlin.Unit
            }

            12 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val onClick = handler as Function2<Any?, Any?, Unit>
                    GameCardRow(payload as GameCard, onClick, composer, 0)
                }
                return kotlin.Unit
            }

            13 -> {
                val composer = p2 as X.n_2
                // When channels is null, the U group is left empty and no icon, spacer or text is
                // drawn.
                val channels = payload as String?
                if (channels == null) {
                    composer.U(1542823780)
                } else {
                    composer.U(1542823781)
                    val glanceModifier = S1.n_2.a
                    // The TV icon is sized 14 by 14 through two calls on app.ui2.G_2, and a spacer
                    // sized 4 follows it.
                    val iconSize = 14f
                    val iconModifier = app.ui2.G_2.b0(app.ui2.G_2.q0(glanceModifier, iconSize), iconSize)
                    e4.t_2.c(S1.a_2(R.drawable.icon_tv), "TV channels", iconModifier, 0, null, composer, 48, 24)
                    e4.t_2.e(app.ui2.G_2.q0(glanceModifier, 4f), composer, 0)
                    val textColor = (composer.k(S1.j.e) as Z1.b_2).j
                    val textSize = Z9.E_2.G(13)
                    val fontSize = f1.o_2(textSize)
                    val style = f2.g_2(textColor, fontSize, null, null, 124)
                    E5.b_2.o(channels, null, style, 0, composer, 0, 10)
                }
                // This p(false) closes whichever U group was opened above, so both branches leave
                // the same nesting.
                composer.p(false)
                // A spacer built from a2.t_2(fill) sits between the channel text and the detail
                // text.
                val fill = g2.d_2.a
                e4.t_2.e(a2.t_2(fill), composer, 0)
                // The detail text is drawn with the same colour, size 13 and style as the channel
                // text, and only when the handler is non-null.
                val detail = handler as String?
                if (detail == null) {
                    composer.U(1543388600)
                } else {
                    composer.U(1543388601)
                    val textColor = (composer.k(S1.j.e) as Z1.b_2).j
                    val textSize = Z9.E_2.G(13)
                    val fontSize = f1.o_2(textSize)
                    val style = f2.g_2(textColor, fontSize, null, null, 124)
                    E5.b_2.o(detail, null, style, 0, composer, 0, 10)
                }
                composer.p(false)
                return kotlin.Unit
            }

            14 -> {
                val composer = p2 as X.n_2
                // The widget header has no change-flag check, so it draws on every call. The icon
                // and the title are both sized with app.ui2.G_2 calls.
                val glanceModifier = S1.n_2.a
                val iconSize = 16f
                val iconModifier = app.ui2.G_2.b0(app.ui2.G_2.q0(glanceModifier, iconSize), iconSize)
                // The icon and title actions are built from empty parameter arrays, so neither
                // action passes any extra data.
                val iconParams = a.a_2.D(*arrayOf<T1.d_2>())
                val iconAction = T1.h_2(iconParams)
                val clickableIcon = iconModifier.d(T1.b_2(iconAction))
                val icon = S1.a_2(R.drawable.icon_widget)
                val tint = (composer.k(S1.j.e) as Z1.b_2).s
                val tintProvider = S1.s_2(tint)
                val colorFilter = S1.f_2(tintProvider)
                e4.t_2.c(
                    icon, (composer.k(S1.j.b) as Context).getString(R.string.app_name), clickableIcon, 0, colorFilter,
                    composer, 32768, 8,
                )
                val titleBase = app.ui2.G_2.L(glanceModifier)
                val titleParams = a.a_2.D(*arrayOf<T1.d_2>())
                val titleAction = T1.h_2(titleParams)
                val clickableTitle = titleBase.d(T1.b_2(titleAction))
                val fill = g2.d_2.a
                val titleModifier = clickableTitle.d(a2.t_2(fill))
                val titleAlignment = a2.c_2.d
                val state = handler as WidgetState
                // The title content is WidgetLambda variant 7 over the widget state, placed with
                // a2.c_2.d alignment.
                L5.b_2.H(titleModifier, titleAlignment, f0.d_2.e(1836568570, WidgetLambda(state, 7), composer), composer, 384, 0)
                val buttonModifier = app.ui2.G_2.q0(app.ui2.G_2.L(glanceModifier), 36f)
                val onAction = payload as Function0<Unit>
                // The callback is rebuilt only when onAction changes, so CallbackLambda variant 11
                // always wraps the current payload.
                val invalid = composer.g(onAction)
                var callback = composer.H()
                if (invalid || callback == X.j.a) {
                    callback = CallbackLambda(11, onAction)
                    composer.f0(callback)
                }
                val action = callback as Function0<Unit>
                composer.V(-752811653)
                composer.V(-242680581)
                // The lambda action's key is composer.P turned into a string, read inside the two
                // V groups.
                val actionKey = composer.P.toString()
                val lambdaAction = T1.e_2(actionKey, action)
                // Two p(false) calls pair with the two V calls. The first closes right after the
                // action is built, the second after the modifier is made clickable.
                composer.p(false)
                val clickableButton = buttonModifier.d(T1.b_2(lambdaAction))
                composer.p(false)
                // The button content is the shared WidgetSingletons.actionButton, not a lambda
                // built here.
                L5.b_2.H(clickableButton, a2.c_2.e, WidgetSingletons.actionButton, composer, 384, 0)
                return kotlin.Unit
            }

            15 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val state = handler as InjuryState
                    L5.b_2.I(payload as InjuryItem, state.showHeadshots, composer, 0)
                }
                return kotlin.Unit
            }

            16 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val entry = payload as GameEntry
                    // The showDetails flag comes from the schedule state, while both teams and the
                    // highlight flag come from each entry.
                    val showDetails = (handler as ScheduleState).showDetails
                    val firstTeam = entry.firstTeam
                    val secondTeam = entry.secondTeam
                    val highlighted = entry.highlighted
                    // The sixth argument is fixed at false, and the final flags are 0 and 32.
                    o1.d_2.i(entry.game, firstTeam, secondTeam, showDetails, highlighted, false, composer, 0, 32)
                }
                return kotlin.Unit
            }

            17 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val onClick = handler as Function1<Any?, Unit>
                    Z9.E_2.i(payload as ScheduleHeader, onClick, composer, 0)
                }
                return kotlin.Unit
            }

            18 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val header = payload as PreviousGamesHeader
                    // Previous-games headers pass their two resource ids and the handler to
                    // e4.t_2.j with a null first argument.
                    e4.t_2.j(
                        null, header.eventTitleResourceId, header.seasonLabelResourceId,
                        handler as Function1<Any?, Unit>, composer, 0,
                    )
                }
                return kotlin.Unit
            }

            19 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val onClick = handler as Function1<Any?, Unit>
                    GameItem(payload as GameRow, onClick, composer, 0)
                }
                return kotlin.Unit
            }

            20 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val onClick = handler as Function1<Any?, Unit>
                    HeadToHeadItem(payload as HeadToHeadRow, onClick, composer, 0)
                }
                return kotlin.Unit
            }

            21 -> {
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val header = payload as OddsRecordsHeader
                    // Odds-record headers use the same e4.t_2.j call as kind 18, so both headers
                    // share one layout.
                    e4.t_2.j(
                        null, header.eventTitleResourceId, header.seasonLabelResourceId,
                        handler as Function1<Any?, Unit>, composer, 0,
                    )
                }
                return kotlin.Unit
            }

            22 -> {
                val scope = p1 as D.d_2
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((((if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed) and 0x13) == 18) && composer.x()) {
                    composer.N()
                } else {
                    // The item modifier is derived from the scope through D.d_2.a before being
                    // passed to the player list routine.
                    val itemModifier = D.d_2.a(scope, j0.o_2.b)
                    val onClick = handler as Function1<Any?, Unit>
                    k7.f_2.e(payload as PlayerList, itemModifier, onClick, composer, 0)
                }
                return kotlin.Unit
            }

            23 -> {
                val scope = p1 as androidx.compose.foundation.layout.c_2
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((((if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed) and 0x13) == 18) && composer.x()) {
                    composer.N()
                } else {
                    // Player coordinates are on a 48 x 52 grid; y counts up from the bottom edge
                    val heightScale = scope.b() / 52.0f
                    // For example, b() = 520 and c() = 480 give heightScale 10 and widthScale 10.
                    val widthScale = scope.c() / 48.0f
                    // This shift always equals c() / 2, so x = 0 lands at the horizontal middle.
                    // With the numbers above it is 240.
                    val horizontalShift = 48.0f * widthScale / 2.0f
                    val fieldHeight = scope.b()
                    val labelSize = Z9.E_2.G(10)
                    (payload as FieldLayout).players.forEachIndexed { index, element ->
                        val player = element as FieldPlayer
                        val x = player.x
                        // A player missing either x or y is skipped, but the index still advances,
                        // so animation entries stay matched to list positions.
                        if (x != null) {
                            val y = player.y
                            if (y != null) {
                                // The alpha stays 0 when no animation exists at this index, so
                                // such markers are laid out but not visible.
                                var alpha = 0.0f
                                // For example, x = -5 gives -50 + 240 = 190. Any result outside 0
                                // to c() is clamped to that range.
                                val left = Math.min(Math.max(x * widthScale + horizontalShift, 0.0f), scope.c())
                                // y is scaled and raised to at least 18 before being subtracted
                                // from the field height. For example, y = 20 gives top = 520 - 200
                                // = 320, and y = 0 gives 502.
                                val top = Math.max(fieldHeight - Math.max(y * heightScale, 18.0f), 0.0f)
                                val modifier = j0.o_2.b
                                val markerRadius = 10f
                                // The marker box is 20 across and is shifted back by its radius of
                                // 10, so the computed point is its centre.
                                val markerModifier = androidx.compose.foundation.layout.d_2.h(
                                    androidx.compose.foundation.layout.a_2.e(modifier, left - markerRadius, top - markerRadius),
                                    20f,
                                )
                                // The handler's value list is indexed by the player's position. A
                                // shorter list gives null here and therefore alpha 0.
                                val animation = Z9.n_2.A0(index, (handler as X.W_2<*>).value as List<*>) as u.d_2<*, *>?
                                if (animation != null) {
                                    alpha = (animation.d() as Number).toFloat()
                                }
                                val fadedModifier = ja.k_2.b(markerModifier, alpha)
                                // The box centres its children with j0.c_2.v, so the dot and the
                                // number label are stacked over the same point.
                                val boxPolicy = B.r_2.d(j0.c_2.v, false)
                                val boxKeyHash = composer.P
                                val boxLocals = composer.m()
                                val boxContent = j0.a_2.c(composer, fadedModifier)
                                val constructor = I0.i_2.b
                                composer.Y()
                                if (composer.O) {
                                    composer.l(constructor)
                                } else {
                                    composer.i0()
                                }
                                X.b_2.y(composer, boxPolicy, I0.i_2.e)
                                X.b_2.y(composer, boxLocals, I0.i_2.d)
                                val setKeyHash = I0.i_2.f
                                if (composer.O || composer.H() != boxKeyHash) {
                                    A0.a_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
                                }
                                X.b_2.y(composer, boxContent, I0.i_2.c)
                                // The dot is 18 by 18, slightly smaller than its 20 box.
                                val dotModifier = androidx.compose.foundation.layout.d_2.l(
                                    androidx.compose.foundation.layout.d_2.d(modifier, 18.0f), 18.0f,
                                )
                                // The draw lambda is rebuilt only when the player changes, and
                                // DrawLambda variant 29 receives the player itself.
                                val invalid = composer.g(player)
                                var onDraw = composer.H()
                                if (invalid || onDraw == X.j.a) {
                                    onDraw = DrawLambda(player, 29)
                                    composer.f0(onDraw)
                                }
                                k1.p_2.a(dotModifier, onDraw as Function1<Any?, Unit>, composer, 6)
                                // The label shows player.number as text at size 10 in q0.p_2.e,
                                // the colour taken from that field.
                                U.a1_2.b(
                                    player.number.toString(), modifier, q0.p_2.e, labelSize, null, null, 0L, null, null, 0L, 0,
                                    false, 0, 0, null, composer, 3504, 0, 131056,
                                )
                                // This closes the box opened by Y() for this player, so each drawn
                                // player adds and closes exactly one node.
                                composer.p(true)
                            }
                        }
                    }
                }
                return kotlin.Unit
            }

            24 -> {
                return renderTabContent(p1, p2, p3)
            }

            25 -> {
                return renderItemRow(p1, p2, p3)
            }

            26 -> {
                return renderCardContent(p1, p2, p3)
            }

            27 -> {
                return renderFullScreenSheet(p1, p2, p3)
            }

            else -> {
                // This branch also catches every kind outside 0 to 27, including negative values,
                // and treats payload as a ListSheetModel.
                val scope = p1 as B.B_2
                val composer = p2 as X.n_2
                val changed = (p3 as Number).toInt()
                if ((((if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed) and 0x13) == 18) && composer.x()) {
                    composer.N()
                } else {
                    val sheet = payload as ListSheetModel
                    // The items are read through k0.m_2.i(...).value, so a new list from
                    // sheet.items reaches this call.
                    val items = k0.m_2.i(sheet.items, composer).value as Gb.b_2<*>
                    val listModifier = androidx.compose.foundation.a_2.b(
                        scope.a(j0.o_2.b, false),
                        (composer.k(LocalAppColors) as AppColors).background.sheet, q0.l_2.a,
                    ).d(androidx.compose.foundation.layout.d_2.c)
                    // Items are compared with g() while the sheet uses i(). A change in the items,
                    // the sheet or onClose rebuilds the content lambda.
                    val invalid = composer.g(items) or composer.i(sheet)
                    val onClose = handler as Function0<Unit>
                    val invalidAll = invalid or composer.g(onClose)
                    var content = composer.H()
                    if (invalidAll || content == X.j.a) {
                        // SheetItemsLambda variant 11 is used here, while the full-screen sheet
                        // uses variant 10 with the same three inputs.
                        content = SheetItemsLambda(items, sheet, onClose, 11)
                        composer.f0(content)
                    }
                    pa.a_2.f(listModifier, null, null, null, null, null, false, null, content as Function1<Any?, Unit>, composer, 0, 510)
                }
                return kotlin.Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun renderTabContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Here p1 is a page number, not a scope, so the flag check calls e(page) instead of g().
        val page = (p1 as Number).toInt()
        val composer = p2 as X.n_2
        val changed = (p3 as Number).toInt()
        if ((((if ((changed and 6) == 0) changed or (if (composer.e(page)) 4 else 2) else changed) and 0x13) == 18) && composer.x()) {
            composer.N()
        } else {
            // A page beyond the tabs list gives a null tab, and the screen then gets Hb.j.b as its
            // items.
            val tab = Z9.n_2.A0(page, (payload as NewsState).tabs) as Tab?
            val items = tab?.items ?: Hb.j.b
            // Every page calls NewsScreen with the same handler, so only the items differ between
            // pages.
            NewsScreen(null, items, handler as Function1<Any?, Unit>, composer, 0)
        }
        return kotlin.Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun renderItemRow(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as D.d_2
        val composer = p2 as X.n_2
        var changed = (p3 as Number).toInt()
        // This is the same flag adjustment as the other scope branches, written as separate steps
        // so the adjusted value can be reused below.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(scope)) 4 else 2)
        }
        if ((changed and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            // Only bits 0x0e are forwarded to the child. For example, changed = 0x14 passes 4,
            // which keeps the scope result and drops bit 0x10.
            val scopeChanged = changed and 0xe
            val onClick = handler as Function1<Any?, Unit>
            jc.r0_2.c(scope, payload as DraftPickItem, onClick, composer, scopeChanged)
        }
        return kotlin.Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun renderCardContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as X.n_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.N()
        } else {
            val modifier = j0.o_2.b
            val onSelect = handler as Function2<Any?, Any?, Unit>
            // The click lambda is rebuilt when either onSelect or the plate changes.
            // SelectionLambda variant 14 receives both.
            val handlerChanged = composer.g(onSelect)
            val plate = payload as PlateInfo
            val invalid = handlerChanged or composer.g(plate)
            var onClick = composer.H()
            if (invalid || onClick == X.j.a) {
                onClick = SelectionLambda(14, onSelect, plate)
                composer.f0(onClick)
            }
            // The clickable modifier is padded by 6 through a_2.j, and the row content is
            // RowContentLambda variant 28 over the plate.
            k7.e_2.b(
                androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.e(modifier, null, onClick as Function0<Unit>, 7), 0.0f, 6f, 1,
                ),
                f0.d_2.e(-697903432, RowContentLambda(plate, 28), composer), composer, 48, 0,
            )
        }
        return kotlin.Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun renderFullScreenSheet(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as B.B_2
        val composer = p2 as X.n_2
        val changed = (p3 as Number).toInt()
        if ((((if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed) and 0x13) == 18) && composer.x()) {
            composer.N()
        } else {
            // The body matches the list-sheet branch, but payload is a DetailSheetModel here.
            val sheet = payload as DetailSheetModel
            val items = k0.m_2.i(sheet.items, composer).value as Gb.b_2<*>
            val listModifier = androidx.compose.foundation.a_2.b(
                scope.a(j0.o_2.b, false),
                (composer.k(LocalAppColors) as AppColors).background.sheet, q0.l_2.a,
            ).d(androidx.compose.foundation.layout.d_2.c)
            // Unlike the list-sheet branch, items are compared with i() instead of g(), and the
            // content is SheetItemsLambda variant 10.
            val invalid = composer.i(items) or composer.i(sheet)
            val onClose = handler as Function0<Unit>
            val invalidAll = invalid or composer.g(onClose)
            var content = composer.H()
            if (invalidAll || content == X.j.a) {
                content = SheetItemsLambda(items, sheet, onClose, 10)
                composer.f0(content)
            }
            pa.a_2.f(listModifier, null, null, null, null, null, false, null, content as Function1<Any?, Unit>, composer, 0, 510)
        }
        return kotlin.Unit
    }
}
