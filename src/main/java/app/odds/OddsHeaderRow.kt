package app.odds

/** Header row of the odds lines list; its key is always `odds-lines-header`. */
data class OddsHeaderRow(val labels: ItemList) : ResizeCommand {

    /**
     * Equal labels still give equal hashes; the constant only offsets them.
     */
    override fun hashCode(): Int = labels.hashCode() + 457166172

    override fun toString(): String = "Header(key=odds-lines-header, labels=$labels)"
}
