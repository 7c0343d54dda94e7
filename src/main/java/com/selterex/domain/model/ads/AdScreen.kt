/*
 * Lists the screens that can host ads, each with a readable label and a shorter tracking value;
 * only Schedule carries extra data.
 */
package com.selterex.domain.model.ads

sealed class AdScreen(val label: String, val trackValue: String) {

    data object Standings: AdScreen("standings", "st")

    data object Game: AdScreen("game", "g")

    data object TeamList: AdScreen("team-list", "tl")

    data object Team: AdScreen("team", "t")

    data object BririRo: AdScreen("stat-leaders", "sl")

    data object StatLeaderDetails: AdScreen("stat-leader-details", "sld")

    data object PlayerDetails: AdScreen("player-details", "pd")

    data object News: AdScreen("news", "n")

    /**
     * Schedule screens all report game-list and s whatever the id, but two instances with
     * different ids are not equal.
     */
    data class Schedule(val id: String): AdScreen("game-list", "s")

    data object Draft: AdScreen("draft", "d")

    data object DraftPick: AdScreen("draft-pick-details", "dp")
}
