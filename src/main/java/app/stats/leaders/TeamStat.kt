package app.stats.leaders

/**
 * Two instances are equal when both key and statLabel are equal.
 */
data class TeamStat(
    override val key: String,
    val statLabel: String,
) : DetailState {
    // Text form keeps the short item name
    override fun toString(): String = "Team(key=$key, statLabel=$statLabel)"
}
