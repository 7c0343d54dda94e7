package app.ui.themed

/** The buttons over the box score: the away team's players, the game's stats, the home team's players. */
enum class GameTab { Away, Game, Home }
