package app.odds

import app.common.ItemList

/**
 * Equality and hashing cover both key and lines.
 */
data class CurrentRow(
    override val key: String,
    val lines: ItemList
) : ResizeCommand
