/*
 * A schedule list entry for the favorite-team banner, with a fixed default key.
 */
package app.schedule2

internal data class FavoriteTeamBanner(
    val key: String = "team-banner",
) : ScheduleItem
