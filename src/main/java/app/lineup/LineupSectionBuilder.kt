/*
 * Turns one lineup section into table entries: invoking it measures a header from the section's
 * label and column headers, then one data row per player in list order. Being a () -> Unit, it can
 * be handed to addSection, as LineupViewModel does.
 */
package app.lineup

import app.chart.table.DataRow
import app.chart.table.Player2
import app.chart.table.TableHeader
import app.chart.table.TableMeasurer
import app.chart.table.TextRes
import app.player.toHandedness as handIndicator
import app.util.asImmutableList
import com.selterex.domain.model.player.firstInitialLast
import com.selterex.domain.model.player.headshotUrl
import com.selterex.domain.model.stats.game.PlayerGameStatSection
import com.selterex.domain.model.stats.game.PlayerGameStats
import com.selterex.domain.model.stats.substituteBatter
import com.selterex.domain.model.team.Team

/**
 * Adds one lineup section to the table: a header row, then one row per player.
 */
class LineupSectionBuilder(
    private val builder: TableMeasurer,
    private val sectionIndex: Int,
    private val section: PlayerGameStatSection,
    private val players: List<PlayerGameStats>,
    private val team: Team?
): () -> Unit {
    override fun invoke() {

        // The section index keeps header keys distinct across sections, e.g. "header-0" and
        // "header-1".
        val headerKey = "header-$sectionIndex"
        val header = TableHeader(
            key = headerKey,
            label = section.label.uppercase(),
            data = section.headers.map { TextRes(it) }.asImmutableList()
        )
        // The header is measured before any row, so it precedes them in the measurer's entry
        // order.
        builder.measureEntry(header)

        for (statIndex in players.indices) {
            // The first player of section 2 gets "row-2-0".
            val rowKey = "row-${sectionIndex}-${statIndex}"
            val stats = players[statIndex]

            // extra joins position and jersey with a space, dropping nulls, so both null gives "".
            val player = Player2(
                name = stats.player.firstInitialLast,
                extra = listOfNotNull(stats.player.position, stats.player.jersey)
                    .joinToString(" "),
                headshotUrl = stats.player.headshotUrl(team),
                // only the first section numbers its players
                order = when (sectionIndex) {
                    // statIndex is zero-based, so section 0 shows "1", "2", and so on.
                    0 -> (statIndex + 1).toString()
                    else -> null
                },
                hand = stats.player.hand?.let {
                    it.handIndicator()
                },
                indent = stats.player.substituteBatter,
            )

            val data = DataRow(
                key = rowKey,
                label = player,
                data = stats.stats.map { TextRes(it) }.asImmutableList()
            )

            builder.measureEntry(data)
        }
    }
}
