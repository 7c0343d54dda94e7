package app.game

/** The pages of the game screen; TabLoadContinuation orders them per league. */
enum class GameTab { Matchup, Odds, Plays, GameStats, Injuries, Penalties, Scores, Lineup }
