/*
 * Runs one of many small callbacks picked by the integer kind, with the two captured values kept
 * in first and second and the call argument arriving as p1. Each branch casts p1, first and second
 * to the types it expects, so a caller must pair each kind with matching values or the cast throws
 * ClassCastException. The branches set navigation options, register and dispose lifecycle hooks,
 * fill LazyListScope lists with headers, rows, dividers and footers, open links, shrink text that
 * overflows, save responses to caches, and forward picks or toggles to view models. Kinds 0 to 27
 * have their own branches and every other kind falls to the schedule filter list at the end.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.base.BaseViewModel
import app.baseball.model.GamePlaysViewModel
import app.codec.CodecProvider
import app.collections.ItemList
import app.torbelia.TorbeLiaDivider
import app.torbelia.TorbeLiaFooter
import app.torbelia.TorbeLiaHeader
import app.torbelia.TorbeLiaPlayer
import app.torbelia.DraftPickItemList
import app.torbelia.HeaderRow
import app.torbelia.PlayerRow
import app.draft.DraftListFooter
import app.draft.DraftPickItem
import app.draft.DraftPickRow
import app.draft.DraftRoundHeader
import app.draft.DraftRoundItem
import app.draft.DraftState
import app.draft2.DraftFilterState
import app.draft2.FilterDivider
import app.draft2.FilterHeader
import app.draft2.FilterSectionHeader
import app.draft2.FilterTeamRow
import app.effects.DisposeHandle
import app.format.FormatterHolder
import app.game.matchup.GroupChildDivider
import app.game.matchup.GroupChildRow
import app.game.matchup.GroupEndSpacer
import app.game.matchup.GroupHeader
import app.game.matchup.GroupSpacer
import app.game.matchup.InfoGroup
import app.game.matchup.InfoHolder
import app.game.matchup.InfoRow
import app.game.matchup.InfoRowContent
import app.game.matchup.MatchupDivider
import app.game.matchup.MatchupFooter
import app.game.matchup.PitcherDivider
import app.game.matchup.PitcherRow
import app.game.matchup.PitcherRowContent
import app.game.matchup.PitchersHeader
import app.game.matchup.PitchersSection
import app.game.matchup.PitchersSpacer
import app.game.matchup.RecordsHeader
import app.game.matchup.RecordsRowContent
import app.game.matchup.RecordsSection
import app.game.matchup.RecordsSpacer
import app.game.matchup.ScoreDivider
import app.game.matchup.ScoreRow
import app.game.matchup.ScoreRowContent
import app.headlines.HeadlinesFooter
import app.coroutines.semaphore.CoroutineJob
import app.navhost.TransitionNavigator
import app.navigation.UriLauncher
import app.news.HeadlineRow
import app.news.ZenroTiaFooter
import app.news.ZenroTiaRow
import zenrotia.ZenroTiaState
import zenrotia.ZenroTiaViewModel
import app.observers.ScreenLifecycleObserver
import app.picker.PickerViewModel
import app.codec.AppDependencies
import app.codec.StandingsRepository
import app.codec.SyncContext
import app.schedule.filter.HeaderItem
import app.schedule.filter.RowItem
import app.schedule.filter.ScheduleFilterDivider
import app.schedule.filter.ScheduleFilterRow
import app.schedule.filter.ScheduleFilterState
import app.schedule.filter.ScheduleFilterTeamRow
import app.schedule.filter.TeamRowItem
import app.schedule2.ScheduleViewModel
import app.scores.ui2.BaseballScoreItem
import app.scores.ui2.BaseballScoreRow
import app.scores.ui2.BaseballScoreState
import app.scores.ui2.GameScoresViewModel
import app.scores.ui2.InningHeader
import app.scores.ui2.InningItem
import app.scores.ui2.PeriodHeader
import app.scores.ui2.PeriodItem
import app.scores.ui2.ScoreItem
import app.scores.ui2.ScoreItemRow
import app.scores.ui2.ScoresFooter
import app.selectors.ItemSelector
import app.theme.AppTheme
import com.selterex.app.navigation.Route
import com.selterex.domain.model.draft.DraftPick
import com.selterex.domain.response.DraftResponse
import com.selterex.domain.response.GameDetailsResponse
import kotlinx.coroutines.launch
import notifications.NotificationViewModel

/**
 * Dispatches a lambda body by its kind; captured values are held in fields.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalFoundationApi::class)
class SwitchLambda(
  val kind: Int,
  val first: Any?,
  val second: Any?,
) : (Any?) -> Any? {

  /**
   * Builds kind 2 with the arguments swapped, so the lifecycle owner lands in first and the
   * NavController in second, which is the layout branch 2 casts.
   */
  constructor(navController: NavController, lifecycleOwner: LifecycleOwner) : this(2, lifecycleOwner, navController)

  /**
   * Branches that exist only for side effects return Unit; branches 1, 6, 11, 15 and 20 return a
   * value the caller uses.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {

    0 -> run {
      // Kind 0 runs as the NavOptionsBuilder block of a navigate call, with the target destination
      // in first and the NavController in second.
      val builder = p1 as NavOptionsBuilder
      builder.anim {
        enter = 0
        exit = 0
      }
      val destination = first as NavDestination
      val navController = second as NavController
      // Pop up to the start destination unless the target graph already holds the current destination's parent
      if (destination is NavGraph &&
        destination.hierarchy.none { it == navController.currentDestination?.parent }
      ) {
        // The pop happens only when the target is a NavGraph whose hierarchy does not contain the
        // current destination's parent; a null current destination also pops, since the hierarchy
        // holds no null. saveState keeps the state of the popped entries so they can be restored
        // later.
        builder.popUpTo(navController.graph.findStartDestination().id) {
          saveState = true
        }
      }
      return@run Unit
    }

    1 -> run {
      // Kind 1 ignores p1 and wraps the captured State and TransitionNavigator in a DisposeHandle
      // of kind 2.
      return@run DisposeHandle(2, first as State<*>, second as TransitionNavigator)
    }

    2 -> run {
      // Kind 2 runs as a DisposableEffect body and gives the NavController its lifecycle owner;
      // the dispose block is empty, so nothing is undone when the effect leaves.
      val scope = p1 as DisposableEffectScope
      val navController = second as NavController
      navController.setLifecycleOwner(first as LifecycleOwner)
      return@run scope.onDispose { }
    }

    3 -> run {
      val scope = p1 as LazyListScope
      val list = first as DraftPickItemList
      val cb = second as Function1<*, *>
      val rows = list.items

      // A divider follows a PlayerRow only when the next row is also a PlayerRow, so the last
      // player before a header or the end gets none. For example, Header, Player, Player, Header,
      // Player emits header, player, divider, player, header, player. Rows of other types emit
      // nothing.
      rows.forEachIndexed { idx, row ->
        when (row) {
          is HeaderRow -> scope.stickyHeader { TorbeLiaHeader(row) }

          is PlayerRow -> {
            scope.item { TorbeLiaPlayer(row, cb, list) }

            if (rows.getOrNull(idx + 1) is PlayerRow) {
              scope.item { TorbeLiaDivider() }
            }
          }
        }
      }

      // The footer is added once after all rows, even when the list is empty.
      scope.item { TorbeLiaFooter() }

      return@run Unit
    }

    4 -> run {
      val url = p1 as String
      // Any Throwable from startActivity goes to the ErrorCallback built around the view model. An
      // example is ActivityNotFoundException when no app handles the URI.
      val onError = ErrorCallback(second as ZenroTiaViewModel, 5)
      val launcher = first as UriLauncher
      try {
        launcher.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
      } catch (e: Throwable) {
        onError.invoke(e)
      }

      return@run Unit
    }

    5 -> run {
      val scope = p1 as LazyListScope
      val titles = (first as ZenroTiaState).items
      val cb = second as Function1<*, *>

      // One ZenroTiaRow per item, followed by a single footer.
      scope.items(titles) { article -> ZenroTiaRow(article, cb) }

      scope.item { ZenroTiaFooter() }

      return@run Unit
    }

    6 -> run {
      // p1 is cast only to check its type and is otherwise unused; the same ComposeView from first
      // is returned with the content in second wrapped in AppTheme.
      p1 as Context

      val view = first as ComposeView
      val summaryContent = second as @Composable () -> Unit
      view.setContent { AppTheme(summaryContent) }

      return@run view
    }

    7 -> run {
      val vm = first as BaseViewModel
      // Drops any pending posts of the captured Runnable from the view model's handler.
      vm.handler.removeCallbacks(second as Runnable)

      return@run Unit
    }

    8 -> run {
      val route = p1 as Route
      val navController = second as NavController

      (first as LifecycleCoroutineScope).launch { navController.navigate(route) }

      return@run Unit
    }

    9 -> run {
      val textLayoutResult = p1 as TextLayoutResult

      val readyToDraw = first as MutableState<Boolean>
      // Shrink the font until the text no longer overflows its width
      if (!readyToDraw.value && textLayoutResult.didOverflowWidth) {
        val fontSize = second as MutableState<TextUnit>
        // Each overflowing layout scales the size by 0.95, for example 20.sp to 19.sp to 18.05.sp.
        // Once a layout fits, readyToDraw becomes true, and later layouts never shrink the font
        // again even if they overflow.
        fontSize.value = fontSize.value * 0.95
      } else {
        readyToDraw.value = true
      }

      return@run Unit
    }

    10 -> run {
      (first as CoroutineJob).cancel(null)

      return@run Unit
    }

    11 -> run {
      p1 as DisposableEffectScope

      val owner = first as LifecycleOwner
      val observer = second as ScreenLifecycleObserver
      owner.lifecycle.addObserver(observer)

      // The observer stays registered until the returned handle, built with kind 8 from the same
      // owner and observer, is disposed.
      return@run DisposeHandle(8, owner, observer)
    }

    12 -> run {
      val offset = p1 as Int
      val text = first as AnnotatedString

      // Only annotations spanning the tapped offset are read, and the callback runs only if the
      // first one found carries the tag "link".
      if (text.getStringAnnotations(offset, offset).firstOrNull()?.tag == "link") {
        (second as () -> Unit).invoke()
      }

      return@run Unit
    }

    13 -> run {
      val scope = p1 as LazyListScope
      val ctx = first as DraftState
      val cb = second as Function2<*, *, *>

      for (item in ctx.items) {
        when (item) {
          is DraftRoundItem -> scope.stickyHeader(item.roundKey) { DraftRoundHeader(item) }
          is DraftPickItem -> scope.item(item.pickKey) { DraftPickRow(item, cb) }
        }
      }

      scope.item { DraftListFooter() }

      return@run Unit
    }

    14 -> run {
      val scope = p1 as LazyListScope
      val ctx = first as DraftFilterState
      val cb = second as Function1<*, *>

      // A RowItem renders nothing here but can still get a divider.
      ctx.items.forEachIndexed { idx, item ->
        when (item) {
          is RowItem -> Unit
          is HeaderItem -> scope.stickyHeader { FilterHeader(item) }
          is TeamRowItem -> scope.item(item.key) { FilterTeamRow(item, ctx, cb) }
        }

        // A divider follows any RowItem or TeamRowItem unless the next item is a HeaderItem. The
        // last item counts as well, because getOrNull returns null past the end: Header, Team,
        // Team gives header, team, divider, team, divider. No footer is added.
        if (ctx.items.getOrNull(idx + 1) !is HeaderItem && (item is RowItem || item is TeamRowItem)) {
          scope.item { FilterDivider() }
        }
      }

      return@run Unit
    }

    15 -> run {
      val index = p1 as Int
      // Returns whether the formatted value at that index equals the captured string.
      return@run (first as FormatterHolder).format(index) == (second as String)
    }

    16 -> run {
      val value = p1 as Int
      val vm = first as PickerViewModel
      vm.viewModelScope.launch { vm.refresh() }
      (second as Function1<Int, *>).invoke(value)

      return@run Unit
    }

    17 -> run {
      (first as SyncContext).cache.onSave(p1 as DraftResponse, second as String)

      return@run Unit
    }

    18 -> run {
      val pick = p1 as DraftPick
      (first as StandingsRepository).memoryCache.onSave(pick, second as String)

      return@run Unit
    }

    19 -> run {
      (first as AppDependencies).cache.onSave(p1 as GameDetailsResponse, second as String)

      return@run Unit
    }

    20 -> run {
      val index = p1 as Int
      // Returns whether the value at that index in the provider equals the captured string.
      return@run ((first as CodecProvider).get(index) == (second as String))
    }

    21 -> run {
      val scope = p1 as LazyListScope
      val data = first as InfoHolder
      val cb = second as Function1<*, *>

      data.itemList().forEachIndexed { index, item ->
        when (item) {
          is InfoRow -> scope.item(item.key) { InfoRowContent(item) }

          is RecordsSection -> {
            scope.item { RecordsSpacer() }
            // The fixed keys "records-header" here and "pp-header" below allow only one
            // RecordsSection and one PitchersSection per list.
            scope.stickyHeader("records-header") { RecordsHeader(item) }
            scope.item(item.key) { RecordsRowContent(item) }
          }

          is PitchersSection -> {
            scope.item { PitchersSpacer() }
            scope.stickyHeader("pp-header") { PitchersHeader(item) }
          }

          is PitcherRow -> {
            scope.item(item.key) { PitcherRowContent(item, cb) }
            // Each pitcher row is followed by a PitcherDivider that receives the holder and the
            // row's index.
            scope.item { PitcherDivider(data, index) }
          }

          is ScoreRow -> {
            scope.item(item.key) { ScoreRowContent(item) }
            scope.item { ScoreDivider(data, index) }
          }

          is InfoGroup -> {
            scope.item { GroupSpacer() }
            scope.stickyHeader(item.header.key) { GroupHeader(item) }

            val children = item.children
            children.forEachIndexed { idx, child ->
              scope.item(child.key) { GroupChildRow(child, item) }
              // Dividers go only between children, so three children give child, divider, child,
              // divider, child.
              if (idx < children.lastIndex) {
                scope.item { GroupChildDivider() }
              }
            }

            scope.item { GroupEndSpacer() }
          }
        }
      }

      // itemList() must not be empty here, because last() throws on an empty list. The
      // MatchupDivider is skipped when a group ends the list, since that group already closed with
      // GroupEndSpacer.
      if (data.itemList().last() !is InfoGroup) {
        scope.item { MatchupDivider() }
      }

      scope.item { MatchupFooter() }

      return@run Unit
    }

    22 -> run {
      val playId = p1 as String
      // Kinds 22 and 23 call the two-argument callback with the game id first and the tapped play
      // id second, reading the game id from a different view model each.
      val gameId = (second as GamePlaysViewModel).game.gameId

      (first as Function2<Int?, String, Unit>).invoke(gameId, playId)

      return@run Unit
    }

    23 -> run {
      val playId = p1 as String
      val gameId = (second as GameScoresViewModel).game.gameId

      (first as Function2<Int?, String, Unit>).invoke(gameId, playId)

      return@run Unit
    }

    24 -> run {
      val scope = p1 as LazyListScope
      val ctx = first as BaseballScoreState
      val cb = second as Function1<*, *>

      ctx.items.forEach { item ->
        when (item) {
          is InningItem -> scope.stickyHeader(item.key, "header") { InningHeader(item) }
          is PeriodItem -> scope.stickyHeader(item.key, "header") { PeriodHeader(item) }
          is BaseballScoreItem -> scope.item(item.key, "score") { BaseballScoreRow(item, ctx, cb) }
          is ScoreItem -> scope.item(item.key, "score") { ScoreItemRow(item) }
        }
      }

      scope.item { ScoresFooter() }

      return@run Unit
    }

    25 -> run {
      val scope = p1 as LazyListScope
      val ctx = first as ItemList<Any>
      val cb = second as Function1<*, *>

      // The key and content type of each headline come from ItemSelector instances of kinds 7 and
      // 8.
      scope.items(
        ctx,
        key = ItemSelector(7),
        contentType = ItemSelector(8),
      ) { item -> HeadlineRow(item, cb) }

      scope.item { HeadlinesFooter() }

      return@run Unit
    }

    26 -> run {
      val enabled = p1 as Boolean

      val vm = first as NotificationViewModel
      val state = vm.mutableUiState
      // Any permission message is hidden before the toggle is handled, using a copy of uiState
      // with only that flag cleared.
      if (state.value.showPermissionMessage) {
        state.value = vm.uiState.value.copy(showPermissionMessage = false)
      }

      // Enabling launches on vm.applicationScope and disabling on viewModelScope. The captured
      // callback runs right away, without waiting for either coroutine.
      if (enabled) {
        vm.applicationScope.launch { vm.enableNotifications() }
      } else {
        vm.viewModelScope.launch { vm.disableNotifications() }
      }
      (second as () -> Unit).invoke()

      return@run Unit
    }

    27 -> run {
      val enabled = p1 as Boolean

      val vm = first as ScheduleViewModel
      vm.viewModelScope.launch { vm.setNotificationsEnabled(enabled) }

      // The callback runs only when enabling and does not wait for the launched update.
      if (enabled) {
        (second as () -> Unit).invoke()
      }

      return@run Unit
    }

    else -> run {
      // Reached by every kind not matched above. It follows the same divider rule as kind 14, but
      // a RowItem renders a ScheduleFilterRow here, and no footer is added.
      val scope = p1 as LazyListScope
      val ctx = first as ScheduleFilterState
      val cb = second as Function1<*, *>

      ctx.items.forEachIndexed { idx, item ->
        when (item) {
          is HeaderItem -> scope.stickyHeader { FilterSectionHeader(item) }
          is RowItem -> scope.item(item.key) { ScheduleFilterRow(item, cb) }
          is TeamRowItem -> scope.item(item.key) { ScheduleFilterTeamRow(item, ctx, cb) }
        }

        if (ctx.items.getOrNull(idx + 1) !is HeaderItem && (item is RowItem || item is TeamRowItem)) {
          scope.item { ScheduleFilterDivider() }
        }
      }

      return@run Unit
    }
  }
}
