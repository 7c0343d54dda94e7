/*
 * Turns StatHeader integer flags into booleans, where only 1 means true.
 */
@file:JvmName("StatHeaderKt")

package com.selterex.domain.model.stats

fun StatHeader.isDescending() = order == 1

fun StatHeader.isLeaderStat() = leaderStat == 1
