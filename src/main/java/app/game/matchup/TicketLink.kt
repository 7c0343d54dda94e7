package app.game.matchup

import app.nav.EntityType

/** A ticket label with the URL it links to. */
data class TicketLink(
    val url: String,
    val label: String,
    val screen: EntityType = EntityType.Game,
)
