/*
 * Provides one comparator class whose integer kind picks the comparison, so many sort orders share
 * a single type. Most kinds wrap another comparator held in target and only break its ties with
 * one extra key, so chaining instances builds multi-key orders. Kinds 0, 5, 6 and 12 instead read
 * a view model, a team list model, a team selection model or a key selector from target. If target
 * has the wrong type for the kind, the first comparison throws a ClassCastException.
 */
package app.bririro

import app.teamlist.TeamListModel
import app.teamselect.TeamSelectionModel
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.isCompleteOrForfeit
import com.selterex.domain.model.game.isTimeTBD
import com.selterex.domain.model.game.live
import com.selterex.domain.model.stats.RosterPlayer
import com.selterex.domain.model.stats.season.TeamSeasonStats
import com.selterex.domain.model.team.Team

/**
 * Holds several sort orders; [kind] selects the order and [target] is the comparator,
 * view model, model or selector that the order builds on.
 */
@Suppress("UNCHECKED_CAST")
internal class StatComparator(
    private val target: Any?,
    private val kind: Int,
) : Comparator<Any?> {
    /**
     * Wrapping a comparator without giving a kind applies the kind 2 tie-break.
     */
    constructor(delegate: Comparator<*>) : this(delegate, 2)

    override fun compare(
        a: Any?,
        b: Any?,
    ): Int =
        when (kind) {
            0 -> {
                val viewModel = target as BririRoViewModel
                // Ranks are indexed by the view model's current section. A missing rank list or
                // index gives Int.MAX_VALUE, so that team sorts last; for example, ranks of size 2
                // with section index 3 give Int.MAX_VALUE.
                val firstRank = (a as TeamSeasonStats).ranks?.getOrNull(viewModel.sectionIndex) ?: Int.MAX_VALUE
                val secondRank = (b as TeamSeasonStats).ranks?.getOrNull(viewModel.sectionIndex) ?: Int.MAX_VALUE
                compareValues(firstRank, secondRank)
            }
            1 -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                // Players that are equal under the wrapped order are then ordered by position in
                // natural order, where a null position sorts first.
                if (byKey != 0) byKey else compareValues((a as RosterPlayer).position, (b as RosterPlayer).position)
            }
            2 -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                if (byKey != 0) {
                    byKey
                } else {
                    val ma = a as Q0.m_2
                    val mb = b as Q0.m_2
                    I0.I_2.j0_3.compare(ma.c, mb.c)
                }
            }
            3 -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                if (byKey != 0) byKey else compareValues((a as Q0.m_2).g, (b as Q0.m_2).g)
            }
            4 -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                if (byKey != 0) byKey else compareValues(O4.I_2.a(a as O4.J0_2), O4.I_2.a(b as O4.J0_2))
            }
            5 -> {
                val teams = (target as TeamListModel).teams
                // The arguments go to Z9.E_2.J with b before a, so the check on the second team is
                // compared first, which reverses that key's natural order.
                val secondContained = Z9.E_2.J(teams, b as Team)
                compareValues(secondContained, Z9.E_2.J(teams, a as Team))
            }
            6 -> {
                val teamIds = (target as TeamSelectionModel).teamIds
                // Booleans order false before true, so teams whose id is in teamIds come before
                // teams missing from it.
                val firstMissing = !teamIds.contains((a as Team).id)
                compareValues(firstMissing, !teamIds.contains((b as Team).id))
            }
            7 -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                // Because false sorts first, games that are not complete or forfeited come before
                // finished ones.
                if (byKey != 0) byKey else compareValues((a as Game).isCompleteOrForfeit(), (b as Game).isCompleteOrForfeit())
            }
            8 -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                if (byKey != 0) byKey else compareValues((a as Game).isTimeTBD(), (b as Game).isTimeTBD())
            }
            9 -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                if (byKey != 0) byKey else compareValues((a as Game).start, (b as Game).start)
            }
            10 -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                if (byKey != 0) {
                    byKey
                } else {
                    val firstLive = (a as Game).live
                    // A game counts as started unless it has live data that says pregame. A game
                    // with no live data also counts as started, so only games known to be pregame
                    // sort ahead.
                    val firstStarted = !(firstLive != null && firstLive.isPregame)
                    val secondLive = (b as Game).live
                    compareValues(firstStarted, !(secondLive != null && secondLive.isPregame))
                }
            }
            11 -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                if (byKey != 0) byKey else compareValues((a as Game).id, (b as Game).id)
            }
            12 -> {
                // Keys are compared by their text, so numbers sort as strings: a key of 10 sorts
                // before 9 because "1" precedes "9". A null key compares as the text "null".
                val selector = target as (Any?) -> Any?
                val first = selector(a).toString()
                compareValues(first, selector(b).toString())
            }
            // Kinds 13 to 16 repeat the tie-breaks of kinds 7 to 10. Every other kind, including
            // negatives, uses the game id tie-break of kind 11.
            13 -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                if (byKey != 0) byKey else compareValues((a as Game).isCompleteOrForfeit(), (b as Game).isCompleteOrForfeit())
            }
            14 -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                if (byKey != 0) byKey else compareValues((a as Game).isTimeTBD(), (b as Game).isTimeTBD())
            }
            15 -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                if (byKey != 0) byKey else compareValues((a as Game).start, (b as Game).start)
            }
            16 -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                if (byKey != 0) {
                    byKey
                } else {
                    val firstLive = (a as Game).live
                    val firstStarted = !(firstLive != null && firstLive.isPregame)
                    val secondLive = (b as Game).live
                    compareValues(firstStarted, !(secondLive != null && secondLive.isPregame))
                }
            }
            else -> {
                val byKey = (target as Comparator<Any?>).compare(a, b)
                if (byKey != 0) byKey else compareValues((a as Game).id, (b as Game).id)
            }
        }
}
