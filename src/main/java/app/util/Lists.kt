package app.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/** This list itself when it is immutable already, else an immutable copy. */
fun <T> Iterable<T>.asImmutableList(): ImmutableList<T> = this as? ImmutableList<T> ?: toPersistentList()

/** The number with its English ordinal suffix: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st. */
fun Int.ordinalSuffix(): String {
    val text = toString()
    val suffix = when {
        text.endsWith("11") || text.endsWith("12") || text.endsWith("13") -> "th"
        text.endsWith("1") -> "st"
        text.endsWith("2") -> "nd"
        text.endsWith("3") -> "rd"
        else -> "th"
    }
    return "$this$suffix"
}

/** The index of [element] in this list, or null when it is not there. */
fun <T> List<T>.indexOfOrNull(element: T): Int? = indexOf(element).takeIf { it >= 0 }
