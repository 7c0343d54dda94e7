/*
 * Groups the current pick with the picks on either side; either neighbour may be null.
 */
package app.draft

data class DraftClock(
    val current: DraftPickItem,
    val previous: DraftPickItem?,
    val next: DraftPickItem?,
) {
    override fun toString(): String =
        "Clock(currentPick=$current, lastPick=$previous, nextPick=$next)"
}
