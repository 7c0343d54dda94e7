package app.legends

import app.chart.table.LegendLink
import app.codec.LegendRepository
import com.selterex.domain.response.LegendKey

/** The link under a table to the league's legend named [key]; null without a key or its legend. */
suspend fun LegendRepository.loadLegendLink(leagueId: Int, key: LegendKey?): LegendLink? {
    key ?: return null
    val label = getLegendLabel(leagueId, key.value) ?: return null
    return LegendLink(leagueId, key, label.label, label.note)
}
