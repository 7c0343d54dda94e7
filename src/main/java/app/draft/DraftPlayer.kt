/*
 * Holds the details shown for a drafted player; only the name is always present.
 */
package app.draft

data class DraftPlayer(
    val name: String,
    val position: String?,
    val school: String?,
    val headshotUrl: String?,
    val height: String?,
    val weight: String?,
    val homeTown: String?,
    val collegeYear: String?,
) {
    /**
     * Uses the short label Player and prints every field, including null ones.
     */
    override fun toString(): String =
        "Player(name=$name, position=$position, school=$school, headshotUrl=$headshotUrl, height=$height, " +
            "weight=$weight, homeTown=$homeTown, collegeYear=$collegeYear)"
}
