package app.schedule2

import T0.g_2

/**
 * This GameStatus2 variant holds only the status, while Scheduled also adds odds.
 */
internal data class Complete(
    val status: g_2,
) : GameStatus2
