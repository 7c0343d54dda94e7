/*
 * Holds a line label with optional extra text, printed under the name Line.
 */
package app.odds

data class LineRow(
    val label: String,
    val extra: String?,
) {

    override fun toString(): String = "Line(label=$label, extra=$extra)"
}
