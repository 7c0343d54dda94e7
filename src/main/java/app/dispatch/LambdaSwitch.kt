/*
 * Lets one class stand in for many small one-argument lambdas, with the behaviour picked by the
 * integer kind. Each call to invoke casts the argument p and the stored captured value to the
 * types its branch expects, then returns that branch's result, which is often Unit. The primary
 * constructor takes both values directly, while the two secondary constructors fix kind at 0 or 2.
 * captured and kind are set once at construction and never change, so an instance runs the same
 * branch on every call. If kind does not match the real types of captured or p, the cast in that
 * branch throws.
 */
package app.dispatch

import B3.A_2
import B3.J_2
import B3.K_2
import B3.T_2
import B3.k_2
import B3.l_2
import X.W_2
import Yb.o0_2
import Yb.p0_2
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import canvas.CanvasStyle
import com.mobilefuse.sdk.MobileFuseImpl
import com.mobilefuse.sdk.exception.Either
import com.selterex.app.navigation.Route
import com.selterex.domain.model.team.Team
import app.settings.DeviceDiagnostics
import drawer.DrawerItem
import effect.EffectStartTask
import effect.EffectViewModel
import grouped.EntryRow
import grouped.GroupedIndexContent
import grouped.GroupedListSingletons
import grouped.GroupedListState
import grouped.HeaderRow
import grouped.SpacerRow
import headers.HeaderContent
import indexed.IndexedContent
import itemcontent.PairContent
import itemcontent.SingleContent
import itemlist.ItemListSingletons
import itemlist.ItemListState
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.json.JsonElement
import labels.LabeledEntries
import periods.PenaltyItem
import periods.PeriodHeader
import periods.PeriodListSingletons
import periods.PeriodListState
import resume.ResumeEffectResult
import resume.ResumeHandler
import retry.RetryTask
import retry.RetryViewModel
import sections.SectionListSingletons
import sections.SectionListState
import teamname.TeamLabelStyle
import toggle.ToggleHolder

/**
 * One-argument function whose body is chosen by [kind]; [captured] is the value that body works on.
 */
class LambdaSwitch(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Stores the navigator with kind 0. navOptions is accepted but not kept, so branch 0 never
     * sees it.
     */
    constructor(navigator: T_2, navOptions: J_2?) : this(navigator, 0)

    /**
     * Wraps a no-argument block as kind 2, so invoke calls the block and ignores its own argument.
     */
    constructor(block: () -> Any?) : this(block, 2)

    /**
     * Dispatches on kind alone. Any kind not listed below, including negative values, falls
     * through to the else branch.
     */
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                // p must be a k_2 here. Its b field is tried as an A_2, and the branch returns
                // null when it is not one.
                val backStackEntry = p as k_2
                val destination = backStackEntry.b as? A_2
                if (destination != null) {
                    val entryImpl = backStackEntry.y
                    // The result of this first call is discarded. A second call below supplies the
                    // arguments that are passed on.
                    entryImpl.a()
                    val navigator = captured as T_2
                    // Asks the captured navigator for a destination. A null answer ends the branch
                    // with null.
                    val navigatedToDestination = navigator.c(destination)
                    if (navigatedToDestination != null) {
                        // Kotlin's == uses equals, so a returned destination equal to the original
                        // reuses the existing entry instead of building a new one.
                        if (navigatedToDestination == destination) {
                            return backStackEntry
                        }
                        // Otherwise a new entry is built from the returned destination, using
                        // arguments that destination derives from the entry's arguments.
                        return navigator.b().b(
                            navigatedToDestination, navigatedToDestination.a(entryImpl.a()),
                        )
                    }
                }
                null
            }
            1 -> {
                // Branch 1 accepts a null Bundle. In that case the controller is still built and
                // returned, but none of its saved state is restored.
                val savedState = p as Bundle?
                val navController = E5.a_2.y(captured as Context)
                if (savedState != null) {
                    // Set before any value is read, because a Bundle unparcels its contents with
                    // its class loader, which here becomes that of navController.a.
                    savedState.classLoader = navController.a.classLoader
                }
                val controllerImpl = navController.b
                if (savedState != null) {
                    // Each saved key is copied only when present. A missing key leaves the field
                    // null rather than an empty value.
                    controllerImpl.d = if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                        app.ui2.G_2.X(savedState, "android-support-nav:controller:navigatorState")
                    } else {
                        null
                    }
                    controllerImpl.e = if (savedState.containsKey("android-support-nav:controller:backStack")) {
                        app.ui2.G_2.Y(savedState, "android-support-nav:controller:backStack").toTypedArray()
                    } else {
                        null
                    }
                    val backStackStates = controllerImpl.m
                    // Cleared first so that states from an earlier restore do not remain beside
                    // the ones read below.
                    backStackStates.clear()
                    // Both arrays are read only when both keys exist, because they are paired by
                    // position: destIds[i] is mapped to ids[i].
                    if (savedState.containsKey("android-support-nav:controller:backStackDestIds") &&
                        savedState.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: e4.t_2.L("android-support-nav:controller:backStackDestIds")
                        val ids = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: e4.t_2.L("android-support-nav:controller:backStackIds")
                        // If ids is shorter than destIds, ids[index] throws
                        // IndexOutOfBoundsException. Extra ids beyond destIds are ignored.
                        destIds.forEachIndexed { index, destId ->
                            controllerImpl.l[destId] = if (ids[index] != "") ids[index] else null
                        }
                    }
                    if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: e4.t_2.L("android-support-nav:controller:backStackStates")
                        // Each listed id names its own key, with the id appended after a colon. An
                        // id whose key is absent is skipped and gets no entry in backStackStates.
                        for (stateId in stateIds) {
                            val key = "android-support-nav:controller:backStackStates:$stateId"
                            if (savedState.containsKey(key)) {
                                val stateList = app.ui2.G_2.Y(
                                    savedState, "android-support-nav:controller:backStackStates:$stateId",
                                )
                                // Sized to the list up front. Each saved item is wrapped in l_2
                                // and kept in its original order.
                                val states = ArrayDeque<l_2>(stateList.size)
                                for (state in stateList) {
                                    states.addLast(l_2(state))
                                }
                                backStackStates[stateId] = states
                            }
                        }
                    }
                }
                if (savedState != null) {
                    val deepLinkHandled =
                        savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // An absent key reads false with a false default but true with a true default
                    val restored: Boolean? =
                        if (!deepLinkHandled &&
                            savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)
                        ) {
                            null
                        } else {
                            deepLinkHandled
                        }
                    // An absent key yields null, which falls back to false. For example, a stored
                    // true gives true, and a stored false or a missing key gives false.
                    navController.e = restored ?: false
                }
                // The controller is returned whether or not any state was restored.
                navController
            }
            2 -> {
                (captured as () -> Any?).invoke()
            }
            // p must be a non-null Int. It is forwarded to g, and the branch returns g's result.
            3 -> {
                (captured as Db.k_2).g(p as Int)
            }
            4 -> {
                val viewModel = captured as EffectViewModel
                // Launches EffectStartTask in viewModelScope, which is cancelled when the view
                // model is cleared. The branch then returns whatever E.I_2 builds from the view
                // model.
                Jb.B_2.A(viewModel.viewModelScope, null, null, EffectStartTask(viewModel, null), 3)
                E.I_2(viewModel, 3)
            }
            5 -> {
                val viewModel = captured as RetryViewModel
                // Same launch as branch 4 but with RetryTask. This branch returns Unit instead of
                // a further result.
                Jb.B_2.A(viewModel.viewModelScope, null, null, RetryTask(viewModel, null), 3)
                Unit
            }
            6 -> {
                val scope = p as D.k_2
                val state = captured as ItemListState
                val items = state.items
                // For n items this emits n content entries, n − 1 dividers between them and one
                // footer. For example, two items give item, divider, item, footer, and an empty
                // list emits only the footer.
                items.forEachIndexed { index, item ->
                    D.k_2.l(scope, null, null, f0.c_2(true, 69960562, PairContent(3, item, state)), 3)
                    if (index != items.lastIndex) {
                        D.k_2.l(scope, null, null, ItemListSingletons.divider, 3)
                    }
                }
                D.k_2.l(scope, null, null, ItemListSingletons.footer, 3)
                Unit
            }
            7 -> {
                val scope = p as D.k_2
                (captured as SectionListState).sections.forEachIndexed { index, section ->
                    D.k_2.l(scope, null, null, f0.c_2(true, 1792856044, IndexedContent(index, 1)), 3)
                    // Each section emits an indexed entry, then its header registered under
                    // header.key, then its rows.
                    val header = section.header
                    val headerContent = f0.c_2(true, -1617488288, HeaderContent(section, 3))
                    D.k_2.o(scope, header.key, headerContent, 2)
                    val rows = section.rows
                    rows.forEachIndexed { rowIndex, row ->
                        D.k_2.l(scope, null, null, f0.c_2(true, -2052898303, PairContent(5, row, section)), 3)
                        // Dividers go only between rows of the same section. A section's last row
                        // is followed directly by the next section's indexed entry or by the
                        // footer.
                        if (rowIndex < rows.lastIndex) {
                            D.k_2.l(scope, null, null, SectionListSingletons.divider, 3)
                        }
                    }
                }
                // One footer follows all sections, even when the list of sections is empty.
                D.k_2.l(scope, null, null, SectionListSingletons.footer, 3)
                Unit
            }
            8 -> {
                // index must lie within entries, otherwise the list access throws.
                val index = p as Int
                (captured as LabeledEntries).entries[index].label
            }
            9 -> {
                val scope = p as I0.K_2
                // The captured value must hold a Boolean. scope.b() runs only when that value is
                // true, and the branch returns Unit either way.
                if ((captured as W_2<*>).value as Boolean) {
                    scope.b()
                }
                Unit
            }
            10 -> {
                val scope = p as l2.g_2
                val handler = captured as ResumeHandler
                // onResume runs as soon as the branch is invoked, before the result that pairs
                // scope and handler is created.
                handler.onResume()
                ResumeEffectResult(scope, handler)
            }
            11 -> {
                val builder = p as Wb.a_2
                // Sets b to an empty list and adds nothing else to the builder.
                builder.b = emptyList()
                Unit
            }
            12 -> {
                val builder = p as Wb.a_2
                // Adds a type element first and a value element second, always in that order.
                Wb.a_2.a(builder, "type", o0_2.b, 12)
                Wb.a_2.a(
                    builder,
                    "value",
                    pa.a_2.r(
                        "kotlinx.serialization.Polymorphic<" + (captured as Ub.e_2).a.c() + ">",
                        Wb.j.h,
                        arrayOf<Wb.g_2>(),
                    ),
                    12,
                )
                builder.b = emptyList()
                Unit
            }
            13 -> {
                val builder = p as K_2
                val schedule = Route.Screen.Schedule
                builder.g = schedule
                builder.d = -1
                builder.e = false
                // e is first set to false and then overwritten here, so it ends true only when the
                // captured item is DrawerItem.Schedule. d is fixed at −1 and f at false.
                builder.e = (captured as DrawerItem) == DrawerItem.Schedule
                builder.f = false
                Unit
            }
            14 -> {
                val teamId = p as Int
                // An unknown id and a team with no label both fall back to the id as text. For
                // example, 42 becomes "42".
                val team: Team? = (captured as DeviceDiagnostics).teamStore.teamById(teamId)
                if (team != null) {
                    val label = app.ui2.G_2.l0(team, TeamLabelStyle.standard).label
                    if (label != null) {
                        return label
                    }
                }
                teamId.toString()
            }
            15 -> {
                val builder = p as Wb.a_2
                @Suppress("UNCHECKED_CAST")
                builder.b = (captured as Ub.a_2).c as List<Annotation>
                Unit
            }
            16 -> {
                val index = p as Int
                val descriptor = captured as Wb.g_2
                // Joins f and h at the same index with a colon. For example, if f(0) returns "id"
                // and h(0).a() returns "Int", the result is "id: Int".
                descriptor.f(index) + ": " + descriptor.h(index).a()
            }
            17 -> {
                val builder = p as Wb.a_2
                val serializer = captured as p0_2
                // Three elements named first, second and third take their descriptors from
                // serializer.a, b and c, in that order.
                Wb.a_2.a(builder, "first", serializer.a.descriptor, 12)
                Wb.a_2.a(builder, "second", serializer.b.descriptor, 12)
                Wb.a_2.a(builder, "third", serializer.c.descriptor, 12)
                Unit
            }
            18 -> {
                // The identity check renders a collection that contains itself as (this
                // Collection) instead of recursing. A null p renders as "null".
                if (p === captured) "(this Collection)" else p.toString()
            }
            19 -> {
                val entry = p as Map.Entry<*, *>
                val key = entry.key
                // The key and the value are each replaced by (this Map) when they are the map
                // itself. For example, key k holding the map as its value gives k=(this Map).
                val builder = StringBuilder()
                    .append(if (key === captured) "(this Map)" else key.toString())
                    .append('=')
                val value = entry.value
                builder.append(if (value !== captured) value.toString() else "(this Map)").toString()
            }
            20 -> {
                val node = p as JsonElement
                val encoder = captured as ac.r_2
                // The node is stored under the last element of encoder.a. That sequence must be
                // non-empty, or last() throws NoSuchElementException.
                encoder.O(encoder.a.last() as String, node)
                Unit
            }
            21 -> {
                // Only casts captured to cc.P and returns it. p is ignored.
                captured as cc.P
            }
            // Branches 22, 23 and 24 each pass p, cast to their expected type, to one method of
            // the captured object and return that method's result.
            22 -> {
                (captured as cc.x_2).g(p as Int)
            }
            23 -> {
                MobileFuseImpl.a(captured as MobileFuseImpl, p as Either<*, *>)
            }
            24 -> {
                (captured as ec.c_2).m(p as Int)
            }
            25 -> {
                val scope = p as D.k_2
                val state = captured as GroupedListState
                // Each row type emits differently. A header adds an indexed entry and then a
                // header keyed by its title. A spacer adds one shared entry. An entry row adds its
                // content keyed by row.key and then an indexed entry built with the state. No
                // dividers are inserted, unlike branches 6 and 7.
                state.rows.forEachIndexed { index, row ->
                    when (row) {
                        is HeaderRow -> {
                            D.k_2.l(scope, null, null, f0.c_2(true, 267657820, IndexedContent(index, 2)), 3)
                            D.k_2.o(scope, row.title, f0.c_2(true, -1670835608, HeaderContent(row, 7)), 2)
                        }
                        is SpacerRow -> {
                            D.k_2.l(scope, null, null, GroupedListSingletons.spacer, 3)
                        }
                        is EntryRow -> {
                            D.k_2.l(scope, row.key, null, f0.c_2(true, 1596714596, PairContent(15, row, state)), 2)
                            D.k_2.l(
                                scope, null, null, f0.c_2(true, -1351855909, GroupedIndexContent(index, 0, state)), 3,
                            )
                        }
                    }
                }
                D.k_2.l(scope, null, null, GroupedListSingletons.footer, 3)
                Unit
            }
            26 -> {
                val scope = p as D.k_2
                // Headers go through n and penalties through k, each with its own key and a fixed
                // type string, "period" or "penalty". An item of any other type adds nothing.
                for (item in (captured as PeriodListState).items) {
                    when (item) {
                        is PeriodHeader -> {
                            scope.n(item.key, "period", f0.c_2(true, -113002276, HeaderContent(item, 11)))
                        }
                        is PenaltyItem -> {
                            scope.k(item.key, "penalty", f0.c_2(true, 76016543, SingleContent(item, 17)))
                        }
                    }
                }
                D.k_2.l(scope, null, null, PeriodListSingletons.footer, 3)
                Unit
            }
            27 -> {
                (captured as ToggleHolder).isOn = p as Boolean
                Unit
            }
            28 -> {
                val projection = p as KTypeProjection
                val variance = projection.variance
                // A null variance marks a star projection, which renders as *.
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    // TypeReference types render through asString(true), and any other type uses
                    // toString.
                    val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()
                    // The variance is prefixed to the type text. For example, OUT with type text T
                    // gives "out T", while INVARIANT gives just T.
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            else -> {
                // Reached by every kind not matched above. It passes the style's color and 18.0f
                // to t0 and returns Unit.
                val scope = p as s0.d_2
                s0.d_2.t0(scope, (captured as CanvasStyle).color, 18.0f, 0L, 124)
                Unit
            }
        }
    }
}
