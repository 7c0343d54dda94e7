package app.dialog

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.baseball.model.Drive2
import app.baseball.model.DriveLike
import app.baseball.model.Identifiable
import app.baseball.model.Inning2
import app.baseball.model.Period
import app.baseball.model.PeriodHeaderLike
import app.baseball.model.Pitch2
import app.baseball.model.PlateInfo
import app.baseball.model.PlayClock
import app.baseball.model.PlayDetails
import app.baseball.model.PlaysDivider
import app.baseball.model.PlaysState
import app.baseball.model.ScheduleHeaderLike
import app.nav.AppInfo
import app.torbelia.RosterItemLambda
import app.torbelia.StickyHeaderContent
import app.dispatch.LambdaSwitch
import app.dispatch.SwitchLambda
import app.effects.DisposeHandle
import app.flows.StartViewModel
import app.lifecycle.LifecycleStateObserver
import app.navigation.UriLauncher
import app.navigation.destinations.BottomSheetContent
import app.navigation.destinations.ComposableScreenContent
import app.navigation.destinations.ConfigDefaults
import app.navigation.destinations.DetailScreenDestination
import app.navigation.destinations.DraftComposable
import app.navigation.destinations.LegendViewModelSheet
import app.navigation.destinations.NewsAndStatsDestination
import app.navigation.destinations.ScheduleScreenContent
import app.navigation.destinations.ScheduleSheetContent
import app.navigation.destinations.SettingsComposable
import app.navigation.destinations.StandingsDestination
import app.navigation.destinations.BririRoDestination
import app.navigation.destinations.BririRoDetailsDestination
import app.navigation.destinations.TeamDetailDestination
import app.navigation.destinations.TeamListDestination
import app.navigation.graph.composable
import app.navigation.sheets.sheet
import app.news.NewsViewModel
import app.news.OpenNewsUrl
import app.scores.util.Comparisons
import app.settings.AppConfig
import app.settings.AppInfoImpl
import unnamed.DeepLinkHandler
import app.settings.EmptyResult
import settings.SettingsOptionTheme
import app.settings.SettingsStoreEmpty
import app.settings.StartupFlow
import app.settings.StartupFlowCollect
import settings.TeamThemeViewModel
import app.settings.TimeZoneEmpty
import settings.TimeZoneOption
import settings.TimeZoneViewModel
import app.stats.leaders.ScreenLambda
import app.stats.leaders.ScreenLambdaWithTap
import app.teamlist.TeamListFooter
import app.teamlist.TeamListItems
import app.teamlist.TeamListState
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.deepLinks
import com.selterex.domain.model.app.analyticsValue
import com.selterex.domain.model.league.analyticsValue
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared lambda body: caseIndex selects which block runs with the three captured values.
class ScreenContentLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // caseIndex picks the block, and any value outside 0 to 10 falls through to the time-zone
        // list. Each block casts the three captures to its own types, so a mismatched caseIndex
        // fails with ClassCastException.
        when (caseIndex) {
        0 -> {
            val scope = value as DisposableEffectScope
            val entry = secondCapture as B3.k_2
            val backStack = firstCapture as MutableList<B3.k_2>
            // The entry joins the shared list before the returned handle exists. That handle gets
            // the same list and entry, and it runs when the effect leaves composition.
            backStack.add(entry)
            val navigator = thirdCapture as C3.t_2
            return DisposeAction(navigator, entry, backStack, 0)
        }
        1 -> {
            val lazy = value as LazyListScope
            val state = firstCapture as TeamListState
            // The item count comes from state.items. The footer below is added once after all
            // rows, even when the count is zero.
            val count = (state.items as Z9.a_2<*>).a()
            val items = LambdaSwitch(state, 8)
            val onTeamTap = secondCapture as Function1<*, *>
            val onAlarmTap = thirdCapture as Function1<*, *>
            val listItems = TeamListItems(state, onTeamTap, onAlarmTap)
            lazy.items(count, items, itemContent = f0.c_2(true, 827781369, listItems))
            lazy.item(content = TeamListFooter.content)
            return Unit
        }
        2 -> {
            value as DisposableEffectScope
            val viewModel = secondCapture as StartViewModel
            val registry = thirdCapture as B3.G_2
            val handler = DeepLinkHandler(viewModel, registry)
            // The handler is added to the activity's list only when the activity is an i.g_2.
            // Otherwise it is never registered, but a DisposeHandle for it is still returned.
            val activity = firstCapture as Activity
            val activity2: c.k_2?
            if (activity is i.g_2) {
                activity2 = activity
            } else {
                activity2 = null
            }
            if (activity2 != null) {
                activity2.C.add(handler)
            }
            return DisposeHandle(7, activity, handler)
        }
        3 -> {
            value as LifecycleResumePauseEffectScope
            val owner = secondCapture as androidx.lifecycle.v_2
            val registry = thirdCapture as B3.G_2
            val switch = SwitchLambda(8, owner, registry)
            val startup = firstCapture as StartupFlow
            // The collection runs in the scope taken from startup.scopeOwner. The Job is not kept,
            // so nothing here cancels it on pause.
            androidx.lifecycle.a0_2.f(startup.scopeOwner).launch(block = StartupFlowCollect(startup, switch, null))
            return EmptyResult()
        }
        4 -> {
            val keys = value as T5.e_2
            val info = firstCapture as AppInfo
            val appInfo = info as AppInfoImpl
            keys.a("type", appInfo.appType.analyticsValue)
            keys.a("store", appInfo.store.analyticsValue)
            keys.a("league", appInfo.app.analyticsValue)
            // The zone is read from the device default each time this runs, so a later zone change
            // shows up on the next call.
            val id = TimeZone.getDefault().getID()
            keys.a("timezone", id)
            keys.a("locale", Comparisons.localeString(secondCapture as Context))
            val adsRemoved = (thirdCapture as AppConfig).isAdsRemoved()
            (keys.a.b as HashMap<String, String>).put("ads_removed", adsRemoved.toString())
            return Unit
        }
        6 -> {
            // The value is only checked by the cast and is not used otherwise.
            value as fc.g_2
            (firstCapture as cc.d_2).processingInstruction(secondCapture as String, thirdCapture as String)
            return Unit
        }
        7 -> {
            val lazy = value as LazyListScope
            val playsState = firstCapture as PlaysState
            // For each item, the first matching type in this chain wins, so reordering the checks
            // changes how an item that fits several types is drawn. Each item id becomes a
            // lazy-list key, and Compose rejects duplicate keys in one list.
            for (item in playsState.items as Iterable<Identifiable>) {
                if (item is Drive2) {
                    val key = item.id
                    val header = StickyHeaderContent(item, 12)
                    lazy.stickyHeader(key, "header", f0.c_2(true, -1734954552, header))
                } else if (item is PlayClock) {
                    val key = item.id
                    val play = ScreenLambda(item, 19)
                    lazy.item(key, "play", f0.c_2(true, -1545935733, play))
                } else if (item is Inning2) {
                    val key = item.id
                    val header = StickyHeaderContent(item, 13)
                    lazy.stickyHeader(key, "header", f0.c_2(true, 220025280, header))
                } else if (item is PlateInfo) {
                    val key = item.id
                    // The second capture is the tap handler for plate rows only, and the third is
                    // used only for PlayDetails rows.
                    val onTap = secondCapture as Function1<*, *>
                    val plate = ScreenLambdaWithTap(22, item, onTap)
                    lazy.item(key, "plate", f0.c_2(true, -861975027, plate))
                } else if (item is Pitch2) {
                    val key = item.id
                    val pitch = ScreenLambda(item, 20)
                    lazy.item(key, "pitch", f0.c_2(true, 1627488974, pitch))
                } else if (item is PlayDetails) {
                    val key = item.id
                    val onTap = thirdCapture as Function1<*, *>
                    val details = RosterItemLambda(item, playsState, onTap, 6)
                    lazy.item(key, "play", f0.c_2(true, -178014321, details))
                } else if (item is Period) {
                    val key = item.id
                    val header = StickyHeaderContent(item, 14)
                    lazy.stickyHeader(key, "header", f0.c_2(true, 1587946692, header))
                } else if (item is ScheduleHeaderLike) {
                    val key = item.id
                    val play = ScreenLambda(item, 21)
                    lazy.item(key, "play", f0.c_2(true, 505946385, play))
                } else if (item is PeriodHeaderLike) {
                    val key = item.id
                    val header = StickyHeaderContent(item, 15)
                    lazy.stickyHeader(key, "header", f0.c_2(true, -2023059898, header))
                } else {
                    // Any item that matches none of the types above and is not DriveLike aborts
                    // the whole list with NoWhenBranchMatchedException.
                    if (item !is DriveLike) {
                        throw NoWhenBranchMatchedException()
                    }
                    val key = item.id
                    val play = ScreenLambda(item, 18)
                    lazy.item(key, "play", f0.c_2(true, 1189907091, play))
                }
                // A divider follows every entry, including headers and the last one.
                lazy.item(content = PlaysDivider.content)
            }
            return Unit
        }
        8 -> {
            val scope = value as DisposableEffectScope
            // The ref starts empty. The observer and the dispose action share it, so a value set
            // by one can be seen by the other.
            val ref = Ref.ObjectRef<Any?>()
            val effectScope = secondCapture as LifecycleResumePauseEffectScope
            val factory = thirdCapture as Function1<*, *>
            val observer = LifecycleStateObserver(effectScope, ref, factory)
            val host = firstCapture as androidx.lifecycle.A_2
            // The observer stays attached to the host lifecycle until the returned action runs.
            host.lifecycle.a(observer)
            return DisposeAction(host, observer, ref, 2)
        }
        9 -> {
            val url = value as String
            val news = secondCapture as NewsViewModel
            val launcher = thirdCapture as UriLauncher
            // Every URL starts a new coroutine in the captured scope. Repeated taps are not
            // merged.
            val open = OpenNewsUrl(news, launcher, url, null)
            (firstCapture as CoroutineScope).launch(block = open)
            return Unit
        }
        10 -> {
            val lazy = value as LazyListScope
            for (option in (firstCapture as Gb.b_2<*>) as Iterable<SettingsOptionTheme>) {
                // Option ids are used as item keys, so two options with the same id would clash.
                val key = option.id
                val vm = secondCapture as TeamThemeViewModel
                val callback = thirdCapture as Function0<*>
                val item = RosterItemLambda(vm, option, callback, 10)
                lazy.item(key = key, content = f0.c_2(true, -470611995, item))
                // A divider item follows every option, including the last.
                lazy.item(content = SettingsStoreEmpty.content)
            }
            return Unit
        }
        else -> {
            val lazy = value as LazyListScope
            for (zone in (firstCapture as Gb.b_2<*>) as Iterable<TimeZoneOption>) {
                var key = zone.id
                // A null id becomes "time-zone-default" so the entry still has a key. A second
                // null-id zone would get the same key and clash.
                if (key == null) {
                    key = "time-zone-default"
                }
                val vm = secondCapture as TimeZoneViewModel
                val callback = thirdCapture as Function0<*>
                val item = RosterItemLambda(vm, zone, callback, 11)
                lazy.item(key = key, content = f0.c_2(true, -1291121630, item))
                // A divider item follows every zone, including the last.
                lazy.item(content = TimeZoneEmpty.content)
            }
            return Unit
        }
        }
    }
}
