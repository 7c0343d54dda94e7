/*
 * A cell's text and a flag that TableRenderer draws in emphasis weight.
 */
package app.boxscore

data class StatValue(val value: String, val highlight: Boolean) {
    override fun toString(): String = "Value(value=$value, highlight=$highlight)"
}
