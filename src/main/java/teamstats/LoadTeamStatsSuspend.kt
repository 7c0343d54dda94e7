/*
 * Turns one fetched batch of season stat sections into the screen state of TeamStatsViewModel. For
 * each section it finds the entry for the view model's team and builds one row for each
 * non-excluded configured stat. Each section's rows are wrapped in a category with a header, and
 * all categories replace the state's sections in a single write. On failure it logs the error,
 * shows the empty message only if nothing is on screen yet, and asks messaging to notify when
 * offline. It reads teamId, teamRepository and emptyMessageRes from the view model and writes its
 * uiStateFlow.
 */
package teamstats

import com.selterex.domain.model.stats.season.TeamSeasonStatsSection
import com.selterex.domain.model.stats.season.hasOpponentStats
import com.selterex.domain.model.stats.season.hasRanks
import com.selterex.domain.model.stats.season.teamStatsConfig
import com.selterex.domain.model.stats.season.excluded
import com.selterex.domain.model.stats.season.secondary
import com.selterex.domain.model.team.isCollege
import app.logging.log
import app.logging.tagOf
import app.common.ordinalSuffix as formatRank
import kotlinx.collections.immutable.toImmutableList as asImmutableList

/**
 * loadStats creates a new instance on each call, and invoke runs for every non-null result the
 * stats flow emits.
 */
class LoadTeamStatsSuspend(private val vm: TeamStatsViewModel) {
    suspend operator fun invoke(result: Result<List<TeamSeasonStatsSection>>) {
        result.onSuccess { statSections ->
            val teamId = vm.teamId
            // If the team is not found, a successful result leaves the state unchanged.
            vm.teamRepository.findTeamById(teamId)?.let { team ->
                val statCategories = mutableListOf<CloseCommand>()
                // pos is the section's index in the batch and goes into the header and row keys. A
                // section with no entry for this team adds no category.
                statSections.forEachIndexed { pos, statSection ->
                    statSection.teamStats
                        .find { it.teamId == teamId }
                        ?.let { teamSeasonStat ->
                            val isCollege = team.isCollege()
                            // Ranks are dropped for college teams even when the section has them,
                            // and the category's rank flag is then false too.
                            val hasRanks = !isCollege && statSection.hasRanks
                            val statRows = mutableListOf<InfoRow>()
                            // stats, ranks, opponentStats and opponentRanks are all read at the
                            // config's index, so each list must follow config order. An excluded
                            // config is skipped but still uses up its index, which keeps later
                            // configs aligned. getOrNull turns a short list into a missing value:
                            // a missing stat skips the row, and a missing rank or opponent value
                            // leaves that field null.
                            statSection.teamStatsConfig.forEachIndexed { index, teamStatsConfig ->
                                if (!teamStatsConfig.excluded) teamSeasonStat.stats.getOrNull(index)
                                    ?.let { stat ->
                                        val rank = if (hasRanks)
                                            teamSeasonStat.ranks?.getOrNull(index)
                                                ?.let { formatRank(it) } else null
                                        val opponentStat =
                                            teamSeasonStat.opponentStats?.getOrNull(
                                                index
                                            )
                                        val opponentRank =
                                            if (hasRanks) teamSeasonStat.opponentRanks?.getOrNull(
                                                index
                                            )
                                                ?.let { formatRank(it) } else null
                                        // The key combines section and config index, so section 2,
                                        // config 5 gives "row-2-5". Keys stay unique in the single
                                        // lazy list even when sections share configs.
                                        statRows += InfoRow(
                                            "row-$pos-$index",
                                            teamStatsConfig.label,
                                            teamStatsConfig.secondary,
                                            stat,
                                            rank,
                                            opponentStat,
                                            opponentRank
                                        )
                                    }
                            }
                            // A section whose configs are all excluded or lack values yields no
                            // category, so no bare header is shown.
                            if (statRows.isNotEmpty()) {
                                val categoryName = "header-$pos"
                                // One trailing "s" is dropped before " Stats" is added, so
                                // "Players" becomes "Player Stats" and "Offense" becomes "Offense
                                // Stats".
                                val categoryTitle = if (statSection.name.endsWith("s"))
                                    statSection.name.removeSuffix("s") + " Stats" else "${statSection.name} Stats"
                                // The team label is set only when the section has an opponent
                                // column, and it is cut to its first 6 characters.
                                val teamAbbreviation =
                                    if (statSection.hasOpponentStats) team.shortName.take(6) else ""
                                statCategories += CloseCommand(
                                    Headshot(
                                        categoryName,
                                        categoryTitle,
                                        teamAbbreviation
                                    ),
                                    statRows.asImmutableList(),
                                    hasRanks,
                                    statSection.hasOpponentStats
                                )
                            }
                        }
                }
                // An empty result keeps the sections already shown instead of blanking the list,
                // and the empty message is cleared either way.
                vm.uiStateFlow.value = XmlNode(
                    sections = if (statCategories.isEmpty())
                        vm.uiState.value.sections
                    else
                        statCategories.asImmutableList(),
                    emptyMessage = null,
                )
            }
        }.onFailure { error ->
            log(6, null, error, tagOf(vm))
            // The empty message is set only when nothing is on screen, so a failed refresh leaves
            // earlier stats visible.
            if (vm.uiState.value.sections.isEmpty())
                vm.uiStateFlow.value = vm.uiStateFlow.value.copy(emptyMessage = vm.emptyMessageRes)
            vm.messaging.notifyIfOffline()
        }
    }
}
