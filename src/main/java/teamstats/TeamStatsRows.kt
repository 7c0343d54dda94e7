package teamstats

import kotlinx.collections.immutable.ImmutableList

/** The team stats tab: its sections, or the message shown while none has loaded. */
data class XmlNode(val sections: ImmutableList<CloseCommand>, val emptyMessage: Int?)

/** One section: its header and rows; whether rank and opponent columns are shown. */
data class CloseCommand(
    val header: Headshot,
    val rows: ImmutableList<InfoRow>,
    val hasRanks: Boolean,
    val hasOpponentStats: Boolean,
)

/** A section's header: its title and the label of the team's column. */
data class Headshot(val key: String, val title: String, val teamLabel: String)

/** One stat: the team's value and rank, its opponents' value and rank. */
data class InfoRow(
    val key: String,
    val label: String,
    val secondary: Boolean,
    val value: String,
    val rank: String?,
    val opponentValue: String?,
    val opponentRank: String?,
)
