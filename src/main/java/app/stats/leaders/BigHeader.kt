/*
 * Section header list item: a label plus optional condition text.
 */
package app.stats.leaders

data class BigHeader(
    override val key: String,
    val label: String,
    val condition: String?,
) : BririRoItem
