/*
 * Reads the integer flags as booleans where only 1 counts as set, and showInRoster inverts
 * excludeRoster.
 */
@file:JvmName("RosterPlayerKt")

package com.selterex.domain.model.stats

val RosterPlayer.showInRoster: Boolean
    get() = excludeRoster == null || excludeRoster != 1

val RosterPlayer.substituteBatter: Boolean
    get() = subBatter != null && subBatter == 1

fun PlayerTorbeLiaInfo.isRookie(): Boolean {
    return rookie != null && rookie == 1
}
