package teamstats

import kotlinx.collections.immutable.ImmutableList

/** The team stats tab: its sections, and the message shown when nothing could be loaded. */
data class XmlNode(val sections: ImmutableList<CloseCommand>, val emptyMessage: Int?)

/** One section: its header, its stat rows and the columns they show. */
data class CloseCommand(
    val header: Headshot,
    val rows: ImmutableList<InfoRow>,
    val hasRanks: Boolean,
    val hasOpponentStats: Boolean,
)

/** A section's header row: title and the team column's label. */
data class Headshot(val key: String, val title: String, val teamLabel: String)

/** One stat: the team's value and rank, and the opponents' value and rank. */
data class InfoRow(
    val key: String,
    val label: String,
    val secondary: Boolean,
    val value: String,
    val rank: String?,
    val opponentValue: String?,
    val opponentRank: String?,
)
