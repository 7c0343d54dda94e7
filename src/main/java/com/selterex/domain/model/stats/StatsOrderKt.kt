/*
 * Boolean checks on StatsOrder, each true for exactly one constant.
 */
@file:JvmName("StatsOrderKt")

package com.selterex.domain.model.stats

fun StatsOrder.isOrderAscending() = this == StatsOrder.Ascending

fun StatsOrder.isOrderDescending() = this == StatsOrder.Descending

fun StatsOrder.isUnordered() = this == StatsOrder.Unordered
