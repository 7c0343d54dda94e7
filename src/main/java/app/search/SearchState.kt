package app.search

/**
 * Holds the text currently entered for the search.
 */
internal data class SearchState(
    val search: String,
)
