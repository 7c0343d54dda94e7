package app.game.matchup

/** Venue, broadcast, weather and ticket details of a game. */
data class Info(
    override val key: String = "info",
    val stadium: String?, val stadiumLocation: String?, val bowl: String?,
    val weather: Weather?,
    val tv: String?, val radio: String?,
    val ticketLink: TicketLink?,
) : MatchupItem
