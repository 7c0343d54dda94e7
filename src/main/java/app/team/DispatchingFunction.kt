/*
 * Routes a one-argument callback to one of thirty behaviours, chosen by an integer kind fixed at
 * construction, so one class can stand in for many lambdas bound to different receivers. invoke
 * casts both the argument and the stored receiver to the types that kind expects, so a mismatched
 * pair fails with a ClassCastException instead of being ignored. Most kinds pass UI input to a
 * view model, either by writing its state directly or by launching a coroutine in its
 * viewModelScope. Two kinds handle Compose text-field key input and focus search on an
 * AndroidComposeView. Kinds 1, 3 and 7 return a value; every other kind returns Unit.
 */
package app.team

import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.requestInteropFocus
import androidx.compose.ui.focus.toAndroidFocusDirection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.lifecycle.viewModelScope
import com.selterex.domain.model.lines.LineScope
import com.selterex.domain.model.team.Team
import Jb.h0_2
import app.actions.PendingAction
import app.detail.DetailViewModel
import app.header.isCollapsed
import app.items.DetailItem
import app.listing.ListingViewModel
import app.listing.events.ItemSelected
import app.listing.events.ListingEvent
import notifications.AlarmEditViewModel
import notifications.AlarmGameStartOption
import app.odds.GameOddsViewModel
import app.pages.PageViewModel
import app.filters.FilterViewModel
import app.search.SearchQuery
import app.selector.SelectorViewModel
import app.teamactions.TeamAction
import app.teamheader.TeamHeaderMode
import app.teamlist.TeamListViewModel
import app.teampage.TeamPageViewModel
import app.teamstats.formatTeamName
import kotlinx.coroutines.launch
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

/**
 * Dispatches a function reference by its kind. The receiver is cast to the
 * type that each kind was created for.
 */
class DispatchingFunction(
    private val kind: Int,
    private val receiver: Any?
) : Function1<Any?, Any?> {

    /**
     * Each branch either returns its own result or falls to the trailing return of Unit. Any kind
     * outside 0..28, negatives included, lands in the else branch and is treated as the overtime
     * toggle.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val offset = arg as Offset
                val self = receiver as TeamDetailViewModel
                val state = self.state
                // A drag offset with y below -10 collapses the top bar and one above +10 expands
                // it. The band between is a dead zone: y = -4 changes nothing. Each condition also
                // checks the current state, so setCollapsed is called only on a real transition.
                if (!state.value.topBarState.collapsed && offset.y < -10f) {
                    self.setCollapsed(true)
                } else if (state.value.topBarState.collapsed && offset.y > 10f) {
                    self.setCollapsed(false)
                }
            }
            1 -> {
                // Turns a hardware key press into text edits: printable characters are committed
                // directly and everything else goes through the key mapping. The Boolean result
                // tells the caller whether the event was consumed.
                val keyEvent = arg as ComposeKeyEvent
                val event = keyEvent.nativeKeyEvent
                val keyInput = receiver as TextFieldKeyInput
                var consumed = true
                val typedCommand: CommitTextCommand?
                if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                    val deadKeyCombiner = keyInput.deadKeyCombiner
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    if (unicodeChar and KeyCharacterMap.COMBINING_ACCENT != 0) {
                        // A dead key: remember its accent and combine it with the next key
                        deadKeyCombiner.deadKeyCode = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        // A null code point means this press commits nothing; the accent waits for
                        // the next key.
                        codePoint = null
                    } else {
                        val deadKeyCode = deadKeyCombiner.deadKeyCode
                        if (deadKeyCode != null) {
                            // The stored accent is cleared before combining, so it applies to
                            // exactly one following key.
                            deadKeyCombiner.deadKeyCode = null
                            val deadChar = KeyCharacterMap.getDeadChar(deadKeyCode, unicodeChar)
                            // getDeadChar returns 0 when the accent cannot combine with this key;
                            // the plain character is then committed and the accent is dropped. For
                            // example, an acute accent followed by 'e' yields 'é'.
                            codePoint = if (deadChar == 0) unicodeChar else deadChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    typedCommand = if (codePoint != null) {
                        // A new cursor position of 1 places the cursor after the inserted
                        // character.
                        CommitTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    typedCommand = null
                }
                val preparedSelectionState = keyInput.preparedSelectionState
                val editable = keyInput.editable
                if (typedCommand != null) {
                    // In a read-only field, typed characters are reported as not consumed so the
                    // event can go on to other handlers.
                    if (editable) {
                        keyInput.apply(listOf(typedCommand))
                        // Typing moves the cursor, so the remembered horizontal position used by
                        // later vertical moves is reset.
                        preparedSelectionState.cachedX = null
                    } else {
                        consumed = false
                    }
                } else if (keyEvent.type == KeyEventType.KeyDown) {
                    val command = keyInput.keyMapping.map(keyEvent)
                    // In a read-only field, commands that edit text are skipped, while commands
                    // that only move the cursor or selection still run.
                    if (command != null && (!command.editsText || editable)) {
                        var executed = true
                        val execute: (TextFieldPreparedSelection) -> Unit = { selection ->
                            executed = keyInput.execute(command, selection)
                        }
                        val layoutResult = keyInput.state.layoutResult
                        val value = keyInput.value
                        val offsetMapping = keyInput.offsetMapping
                        // The command runs against a prepared copy of the value. onValueChange
                        // fires only if the selection or the text actually changed, so a key with
                        // no effect emits no new value.
                        val prepared = TextFieldPreparedSelection(value, offsetMapping, layoutResult, preparedSelectionState)
                        execute(prepared)
                        if (prepared.selection != value.selection || prepared.annotatedString != value.annotatedString) {
                            keyInput.onValueChange(
                                value.copy(annotatedString = prepared.annotatedString, selection = prepared.selection)
                            )
                        }
                        // Forces the undo manager's next snapshot after any mapped command runs.
                        keyInput.undoManager?.forceNextSnapshot = true
                        // The event counts as consumed only if execute reported that it handled
                        // the command.
                        consumed = executed
                    } else {
                        consumed = false
                    }
                } else {
                    consumed = false
                }
                return consumed
            }
            2 -> {
                val listener = arg as () -> Unit
                // The indexOf check keeps duplicates out, so registering the same listener twice
                // adds it only once.
                val listeners = (receiver as AndroidComposeView).endApplyChangesListeners
                if (listeners.indexOf(listener) < 0) {
                    listeners.add(listener)
                }
            }
            3 -> {
                // Searches for an Android view to move focus to in the given direction and returns
                // whether focus moved. Enter and Exit are not searched and return false.
                val focusDirection = arg as FocusDirection
                val self = receiver as AndroidComposeView
                val moved: Boolean
                if (focusDirection != FocusDirection.Enter && focusDirection != FocusDirection.Exit) {
                    // Throws IllegalStateException with "Invalid focus direction" if the direction
                    // has no Android equivalent.
                    val direction = checkNotNull(focusDirection.toAndroidFocusDirection()) { "Invalid focus direction" }
                    // When the view reports a focus rect, the search starts from that rectangle;
                    // otherwise it starts from the currently focused view.
                    val rect = self.onFetchFocusRect()?.toAndroidRect()
                    val finder = FocusFinder.getInstance()
                    val nextView = if (rect == null) {
                        finder.findNextFocus(self, self.findFocus(), direction)
                    } else {
                        finder.findNextFocusFromRect(self, rect, direction)
                    }
                    moved = if (nextView != null) {
                        nextView.requestInteropFocus(direction, rect)
                    } else {
                        false
                    }
                } else {
                    moved = false
                }
                return moved
            }
            4 -> {
                val id = (arg as Number).toInt()
                val self = receiver as SelectorViewModel
                val selected = self.state.value.selected
                // Selection is launched only when nothing is selected or the id differs, so
                // choosing the current item again does nothing.
                if (selected == null || id != selected.id) {
                    self.viewModelScope.launch { self.select(id) }
                }
            }
            5 -> {
                val e = arg as Throwable
                (receiver as h0_2).l(e)
            }
            6 -> {
                val text = arg as String
                val self = receiver as TeamListViewModel
                val searchQuery = self.searchQuery
                // The query text changes only while searchQuery is non-null. If it is null it
                // stays null, so this callback never creates a query.
                searchQuery.value = if (searchQuery.value != null) SearchQuery(text) else null
            }
            7 -> {
                val team = arg as Team
                // Unlike most kinds, this one returns a value: the formatted name string.
                return formatTeamName(team, (receiver as TeamListViewModel).displayOptions, false, true, 10)
            }
            8 -> {
                val action = arg as TeamAction
                val self = receiver as TeamPageViewModel
                // The action runs in a launched coroutine, so invoke returns before handleAction
                // finishes.
                self.viewModelScope.launch { self.handleAction(action) }
            }
            9 -> {
                val mode = arg as TeamHeaderMode
                val self = receiver as TeamPageViewModel
                self.headerMode.value = mode
            }
            10 -> {
                val event = arg as ListingEvent
                val self = receiver as ListingViewModel
                // Only ItemSelected events are acted on; any other ListingEvent is ignored.
                val selected = event as? ItemSelected
                if (selected != null) {
                    val id = selected.id
                    self.viewModelScope.launch { self.openItem(id) }
                }
            }
            11 -> {
                val item = arg as DetailItem
                val self = receiver as DetailViewModel
                self.viewModelScope.launch { self.openItem(item) }
            }
            12 -> {
                val offset = arg as Offset
                val self = receiver as DetailViewModel
                val state = self.state
                // Uses the same ±10 dead zone as kind 0, but reads the collapsed state through
                // isCollapsed.
                if (!isCollapsed(state.value) && offset.y < -10f) {
                    self.setCollapsed(true)
                } else if (isCollapsed(state.value) && offset.y > 10f) {
                    self.setCollapsed(false)
                }
            }
            13 -> {
                val index = (arg as Number).toInt()
                val self = receiver as DetailViewModel
                // getOrNull turns an out-of-range index into a no-op instead of an exception.
                // Choosing the tab already selected does nothing. Any running tab job is cancelled
                // before the new one starts, so rapid taps leave only the last selection running.
                val tab = self.tabs.getOrNull(index)
                if (tab != null && self.selectedTab != tab) {
                    self.tabJob?.cancel(null)
                    self.tabJob = self.viewModelScope.launch { self.selectTab(tab) }
                }
            }
            14 -> {
                val action = arg as PendingAction
                val self = receiver as DetailViewModel
                // Only stores the action; nothing is launched here.
                self.pendingAction = action
            }
            15 -> {
                val page = (arg as Number).toInt()
                val self = receiver as PageViewModel
                // selectedPage is written before the launch, which runs on the view model's
                // dispatcher. Unlike the odds kinds, this reloads even when the same page is
                // chosen again.
                self.selectedPage = page
                self.viewModelScope.launch(self.dispatcher) { self.loadPage() }
            }
            16 -> {
                val index = (arg as Number).toInt()
                val self = receiver as GameOddsViewModel
                // The book is reloaded only when the index actually changes; kind 17 does the same
                // for markets.
                if (index != self.bookIndex) {
                    self.viewModelScope.launch(self.dispatcher) { self.selectBook(index) }
                }
            }
            17 -> {
                val index = (arg as Number).toInt()
                val self = receiver as GameOddsViewModel
                if (index != self.marketIndex) {
                    self.viewModelScope.launch(self.dispatcher) { self.selectMarket(index) }
                }
            }
            18 -> {
                val index = (arg as Number).toInt()
                val self = receiver as GameOddsViewModel
                val scope = self.lineScopes().getOrNull(index)
                // An index outside lineScopes falls back to FullGame instead of failing.
                self.lineScope = scope ?: LineScope.FullGame
                val game = self.game()
                // The scope is always stored, but lines are reloaded only when a game is present.
                if (game != null) {
                    self.viewModelScope.launch(self.dispatcher) { self.loadLines(game) }
                }
            }
            19 -> {
                val index = (arg as Number).toInt()
                val self = receiver as FilterViewModel
                // The filter is stored and reloaded on every call, even if the index is unchanged.
                self.selectedFilter = index
                self.viewModelScope.launch(self.dispatcher) { self.load() }
            }
            20 -> {
                val enabled = arg as Boolean
                // Kinds 20 to 29 each set one flag on the alarm state by writing a copy of the
                // whole value with that one field changed.
                val state = (receiver as AlarmEditViewModel).stateFlow
                state.value = state.value.copy(lineupNews = enabled)
            }
            21 -> {
                val enabled = arg as Boolean
                val state = (receiver as AlarmEditViewModel).stateFlow
                state.value = state.value.copy(hasPeriodEndNotification = enabled)
            }
            22 -> {
                val enabled = arg as Boolean
                val self = receiver as AlarmEditViewModel
                val state = self.stateFlow
                state.value = state.value.copy(hasGameStartNotification = enabled)
                // Only the game-start toggle and the game-start option kinds call refresh after
                // writing state.
                self.refresh()
            }
            23 -> {
                val option = arg as AlarmGameStartOption
                val self = receiver as AlarmEditViewModel
                val state = self.stateFlow
                // Choosing an option also turns the game-start notification on, even if it was
                // off.
                state.value = state.value.copy(gameStartOption = option, hasGameStartNotification = true)
                self.refresh()
            }
            24 -> {
                val enabled = arg as Boolean
                val state = (receiver as AlarmEditViewModel).stateFlow
                state.value = state.value.copy(hasScoreNotification = enabled)
            }
            25 -> {
                val enabled = arg as Boolean
                val state = (receiver as AlarmEditViewModel).stateFlow
                state.value = state.value.copy(leadChanges = enabled)
            }
            26 -> {
                val enabled = arg as Boolean
                val state = (receiver as AlarmEditViewModel).stateFlow
                state.value = state.value.copy(hasCloseGameNotification = enabled)
            }
            27 -> {
                val enabled = arg as Boolean
                val state = (receiver as AlarmEditViewModel).stateFlow
                state.value = state.value.copy(hasGameEndNotification = enabled)
            }
            28 -> {
                val enabled = arg as Boolean
                val state = (receiver as AlarmEditViewModel).stateFlow
                state.value = state.value.copy(news = enabled)
            }
            else -> {
                // Reached by every kind not listed above, not only kind 29.
                val enabled = arg as Boolean
                val state = (receiver as AlarmEditViewModel).stateFlow
                state.value = state.value.copy(hasOvertimeNotification = enabled)
            }
        }
        return Unit
    }
}
