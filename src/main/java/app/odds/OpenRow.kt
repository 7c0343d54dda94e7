package app.odds

/**
 * Generated equals still compares both fields, consistent with this hashCode.
 */
data class OpenRow(
    val lines: ItemList,
    val key: String,
) : ResizeCommand {

    // Key comes first in hashing and printing, although lines comes first in the constructor.
    override fun hashCode(): Int = key.hashCode() * 31 + lines.hashCode()

    override fun toString(): String = "OpenRow(key=$key, lines=$lines)"
}
