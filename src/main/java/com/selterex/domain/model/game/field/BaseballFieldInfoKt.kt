@file:JvmName("BaseballFieldInfoKt")

package com.selterex.domain.model.game.field

/**
 * Returns a formatted string showing the current count (e.g. "1-2, 1 Out") or null.
 */
val BaseballFieldInfo.countString: String?
    get() = count?.let { "${it.balls}-${it.strikes}, ${it.outs} Out" }
