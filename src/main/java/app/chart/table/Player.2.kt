package app.chart.table

import app.model.Handedness

/** Player row data. */
data class Player(
    val name: String,
    val extra: String? = null,
    val headshotUrl: String? = null,
    override val order: String?,
    val hand: Handedness? = null,
    val indent: Boolean = false,
) : RankedEntry, EntryRow
