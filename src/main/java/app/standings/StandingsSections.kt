package app.standings

import app.chart.table.DataRow
import app.chart.table.IntCellId
import app.chart.table.Standing
import app.chart.table.TableHeader
import app.chart.table.TableMeasurer
import app.chart.table.TextRes
import app.codec.TeamRepository
import app.settings.FavoriteScreenState
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import app.settings.ThemeProvider
import com.selterex.domain.response.StandingsSection
import com.selterex.domain.response.highlight
import kotlinx.collections.immutable.toImmutableList

/**
 * Adds [section] to [measurer] as one table section: per subsection a header row of [headers]
 * under the subsection's label (the section's label is the title of the first), then a row per
 * team with its rank, logo and data. The row of [teamId], or one the server highlights, gets the
 * banner colour.
 */
fun addSection(
    section: StandingsSection,
    index: Int,
    measurer: TableMeasurer,
    headers: List<String>,
    teamId: Int?,
    teamRepository: TeamRepository,
    appConfig: SettingsStore,
    teamResources: TeamLogoResolver,
    teamFavoritesProvider: FavoriteScreenState,
    themeProvider: ThemeProvider,
) {
    val highlight = themeProvider.createViewState().banner
    measurer.addSection {
        section.subsections.orEmpty().forEachIndexed { subIndex, subsection ->
            measurer.measureEntry(
                TableHeader(
                    key = "standings-$index-$subIndex",
                    label = subsection.label ?: section.label.orEmpty(),
                    largeTitle = if (subIndex == 0) section.label else null,
                    data = headers.map { TextRes(it) }.toImmutableList(),
                )
            )
            subsection.rows.orEmpty().forEach { row ->
                val team = teamRepository.findTeamById(row.teamId)
                measurer.measureEntry(
                    DataRow(
                        key = "standings-$index-$subIndex-${row.teamId}",
                        id = IntCellId(row.teamId),
                        label = Standing(
                            teamName = team?.primaryName.orEmpty(),
                            logoRes = team?.let { teamResources.resolveLogoId(it, false, false) },
                            order = row.rank,
                            extra = row.extra,
                            favorite = teamFavoritesProvider.isFavoriteId(row.teamId),
                        ),
                        data = row.data.orEmpty().map { TextRes(it) }.toImmutableList(),
                        background = if (row.teamId == teamId || row.highlight) highlight else null,
                    )
                )
            }
        }
    }
}
