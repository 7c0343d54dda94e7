/*
 * List footer item with link text and the tab and section indices.
 */
package app.stats.leaders

data class Footer(
    override val key: String,
    val linkText: String,
    val tabIndex: Int,
    val sectionIndex: Int,
) : BririRoItem
