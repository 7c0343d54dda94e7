/*
 * A labelled group of legend entries, printed as Section(...) in text.
 */
package app.legend

data class LegendGroup(val label: String, val items: List<LegendEntry>) {
    override fun toString(): String = "Section(label=$label, items=$items)"
}
