/*
 * One legend item's label and description, printed as Item(...) in text.
 */
package app.legend

data class LegendEntry(val label: String, val description: String) {
    override fun toString(): String = "Item(label=$label, description=$description)"
}
