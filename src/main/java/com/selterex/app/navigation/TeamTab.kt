package com.selterex.app.navigation

import kotlinx.serialization.Serializable

/**
 * Each key is the tab value in team deep links, so renaming a key stops older links from matching.
 * Roster uses "depth-chart" and RosterLegacy uses "roster".
 */
@Serializable
enum class TeamTab(val key: String) {
    /** Show the team's schedule tab. */
    Schedule("schedule"),

    /** Show the team's standings tab. */
    Standings("standings"),

    /** Show the team's stats tab. */
    Stats("stats"),

    /** Show the team's player stats tab. */
    PlayerStats("player-stats"),

    /** Show the team's roster tab. */
    RosterLegacy("roster"),

    /** Show the team's news tab. */
    News("news"),

    /** Show the team's roster tab. */
    Roster("depth-chart"),
}
