/*
 * Holds the current search text as an immutable value.
 */
package app.search

data class SearchState(
    val search: String,
)
