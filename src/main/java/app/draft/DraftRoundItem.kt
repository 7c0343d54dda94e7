/*
 * A round header row in the draft list.
 */
package app.draft

data class DraftRoundItem(
    val number: Int,
    val starts: String?,
) : DraftListItem {
    /**
     * Round 3 gives "round-3".
     */
    override val panelKey: String = "round-$number"

    override fun toString(): String = "Round(number=$number, starts=$starts)"
}
