package app.chart.table

/** Team standing row. */
data class Standing(
    val teamName: String,
    val logoRes: Int?,
    override val order: String?,
    val extra: String?,
    val favorite: Boolean = false,
) : RankedEntry, EntryRow
