/*
 * Extension helpers derive display names and headshot URLs for a Player; the headshot id prefers
 * idHeadshot over id, and a null team or null ids give a null URL.
 */
@file:JvmName("PlayerKt")

package com.selterex.domain.model.player

import com.selterex.domain.model.team.Team

fun Player.headshotUrl(
    team: Team?,
    type: PlayerPictureType = PlayerPictureType.Regular,
): String? = headshotId?.let { team?.headshotUrl(it, type) }

fun Team.headshotUrl(
    headshotId: String?,
    type: PlayerPictureType = PlayerPictureType.Regular,
): String? = headshotId?.let {
    val leagueId = this@headshotUrl.appLeague.id
    "https://api.sportsdata.example/player-pic/$leagueId/$headshotId/${shortName}/${type.key}"
}

val Player.firstInitialLast: String
    get() {
        // An empty first name returns just the last name, since substring(0, 1) would throw on an
        // empty string.
        return if (first.isEmpty()) {
            last
        } else {
            "${first.substring(0, 1)}.$last"
        }
    }

val Player.fullName: String
    get() = "$first $last"

val Player.fullNameBreak: String
    get() = "$first\n$last"

val Player.headshotId: String?
    get() = idHeadshot ?: id

val Player.lastFirst: String
    get() = "$last, $first"
