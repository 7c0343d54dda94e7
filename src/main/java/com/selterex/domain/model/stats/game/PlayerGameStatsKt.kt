/*
 * Adds showOrder, true only when a section's orderPlayers equals 1.
 */
@file:JvmName("PlayerGameStatsKt")

package com.selterex.domain.model.stats.game

val PlayerGameStatSection.showOrder: Boolean
    get() = orderPlayers == 1
