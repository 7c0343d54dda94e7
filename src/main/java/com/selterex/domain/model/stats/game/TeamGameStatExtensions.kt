package com.selterex.domain.model.stats.game

import com.selterex.domain.model.stats.StatsOrder

/** Which value of the row is better: the "o" flag, descending when absent. */
val TeamGameStat.order: StatsOrder get() = StatsOrder.from(orderStr)

/** A sub-row of the one above it (row type "s"). */
val TeamGameStat.secondary: Boolean get() = rowType == "s"
