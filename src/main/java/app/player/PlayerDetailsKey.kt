package app.player

/** What opens a player's page: Route.Screen.Player(teamId, playerId). */
data class PlayerDetailsKey(val playerId: String, val teamId: Int)
