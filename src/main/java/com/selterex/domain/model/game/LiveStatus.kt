package com.selterex.domain.model.game

/**
 * The live part of a game that every sport sends; [flag] marks the breaks in play.
 */
interface LiveStatus {
    val time: String?
    val period: Int?
    val periodDisplay: String?
    val flag: String?
    val lastPlay: String?
    val delayDescription: String?
    val highlight: String?
    val powerPlayDescription: String?

    val isHalftime: Boolean get() = flag == FLAG_HALFTIME
    val isPregame: Boolean get() = flag == FLAG_PREGAME

    companion object {
        const val FLAG_HALFTIME = "ht"
        const val FLAG_PREGAME = "pg"
    }
}
