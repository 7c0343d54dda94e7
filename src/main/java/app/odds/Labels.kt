/*
 * Wraps a single text that oddsRows draws through showResultHeader.
 */
package app.odds

data class Labels(
    val label: String
) : ItemContent
