/*
 * Bundles a string key with its ItemList as a ResizeCommand value.
 */
package app.odds

data class CurrentRow(
    val key: String,
    val lines: ItemList
) : ResizeCommand
