/*
 * Ranked team line of the leaders list, like a player row but without a headshot or player link;
 * extra defaults to null, so callers may leave it out.
 */
package app.stats.leaders

data class TeamRow(
    override val key: String,
    val rank: String,
    val label: String,
    val stat: String,
    val extra: String? = null,
    val teamShortName: String,
    val teamName: String,
    val teamLogo: Int?,
    val spotlight: Boolean,
    val teamId: Int?,
) : MatchRowState {
    // Text form keeps the short item name
    override fun toString(): String =
        "Team(key=$key, rank=$rank, label=$label, stat=$stat, extra=$extra, teamShortName=$teamShortName, " +
            "teamName=$teamName, teamLogo=$teamLogo, spotlight=$spotlight, teamId=$teamId)"
}
