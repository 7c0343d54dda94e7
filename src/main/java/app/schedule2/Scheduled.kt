package app.schedule2

import T0.g_2

/**
 * Odds may be null; longPreseasonName is a required flag.
 */
internal data class Scheduled(
    val status: g_2,
    val odds: String?,
    val longPreseasonName: Boolean,
) : GameStatus2
