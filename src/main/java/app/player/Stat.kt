/*
 * Pairs a statistic's label with its value, both as text.
 */
package app.player

data class Stat(
    val label: String,
    val value: String,
)
