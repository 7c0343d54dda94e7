/*
 * Converts id sets between string and int form.
 */
@file:JvmName("SetConversions")

package app.settings2

/**
 * Non-integer strings are dropped, so "7" and "x" give {7}.
 */
fun Set<String>.toIntSet(): Set<Int> = mapNotNull { it.toIntOrNull() }.toSet()

/**
 * Numbers are truncated, so 2.7 becomes "2".
 */
fun Set<Number>.toStringSet(): Set<String> = map { it.toInt().toString() }.toSet()
