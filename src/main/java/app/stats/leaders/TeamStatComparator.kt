package app.stats.leaders

import com.selterex.domain.model.stats.season.TeamSeasonStats

/** Orders teams by their rank in the stat at [index]; teams without a rank come last. */
class TeamStatComparator(private val index: Int) : Comparator<TeamSeasonStats> {
    override fun compare(a: TeamSeasonStats, b: TeamSeasonStats): Int =
        compareValues(a.ranks?.getOrNull(index) ?: Int.MAX_VALUE, b.ranks?.getOrNull(index) ?: Int.MAX_VALUE)
}
