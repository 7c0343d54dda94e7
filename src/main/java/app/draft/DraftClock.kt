package app.draft

data class DraftClock(
    val currentPick: DraftPickItem,
    val lastPick: DraftPickItem?,
    val nextPick: DraftPickItem?,
) {
    /**
     * Overrides the generated text only to print the shorter name Clock.
     */
    override fun toString(): String =
        "Clock(currentPick=$currentPick, lastPick=$lastPick, nextPick=$nextPick)"
}
