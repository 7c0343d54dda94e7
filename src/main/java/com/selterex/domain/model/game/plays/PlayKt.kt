@file:JvmName("PlayKt")

package com.selterex.domain.model.game.plays

const val flagPenalty = "p"

const val flagScore = "s"

/**
 * A null or unlisted flag makes a play neither score nor penalty.
 */
fun Play.isScore(): Boolean = flag == flagScore

fun Play.isPenalty(): Boolean = flag == flagPenalty

// Any period after the fourth counts as a shootout.
fun Play.isShootout(): Boolean = (period ?: 0) > 4
