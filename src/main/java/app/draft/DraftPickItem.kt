/*
 * Describes one pick slot in the draft list, meaning which team picks, when, and the player chosen
 * once known.
 */
package app.draft

data class DraftPickItem(
    val teamId: Int,
    val teamName: String,
    val teamLogoResource: Int?,
    val fromTeamName: String?,
    val round: Int,
    val roundPick: Int,
    val overallPick: Int,
    val pickIsIn: Boolean,
    val timeRemaining: Int?,
    val player: DraftPlayer?,
) : DraftListItem {
    /**
     * The key comes from the overall pick, e.g. overall pick 12 gives "pick-12"; the prefix keeps
     * it distinct from a round key with the same number.
     */
    override val panelKey: String = "pick-$overallPick"

    /**
     * Uses the short label Pick and prints every field.
     */
    override fun toString(): String =
        "Pick(teamId=$teamId, teamName=$teamName, teamLogoResource=$teamLogoResource, " +
            "fromTeamName=$fromTeamName, round=$round, roundPick=$roundPick, overallPick=$overallPick, " +
            "pickIsIn=$pickIsIn, timeRemaining=$timeRemaining, player=$player)"
}
