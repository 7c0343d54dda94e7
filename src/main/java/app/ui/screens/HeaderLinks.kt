package app.ui.screens

import app.nav.EntityType

/** A header's tickets button: the team's ticket page, and the screen it is on (for analytics). */
data class TicketState(val link: String, val entityType: EntityType)

/** A header's apparel (shop) button: the team's shop page, and the screen it is on. */
data class ApparelState(val link: String, val entityType: EntityType)
