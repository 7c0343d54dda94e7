/*
 * Filters teams by a case-insensitive substring of either display name or short name, then
 * publishes the filtered list to mutableTeams.
 */
package app.settings

fun TeamFavoritesHolder.filterTeamsJob(
    query: String,
) {
    val lowerCaseQuery = query.lowercase()
    teams
        .filter {
            // A blank query keeps every team.
            if (query.isBlank()) {
                true
            } else {
                teamName(it)
                    .display(withPronouns = false)
                    .lowercase()
                    .contains(lowerCaseQuery)
                        || it.shortName.lowercase().contains(lowerCaseQuery)
            }
        }
        .also { mutableTeams.value = it }
}
