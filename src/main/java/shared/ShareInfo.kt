package shared

import com.selterex.domain.model.game.Game

/** What a shared game image is sent with. */
data class ShareInfo(val subject: String, val text: String)

fun Game.toShareInfo(): ShareInfo {
    val away = awayTeam?.name.orEmpty()
    val home = homeTeam?.name.orEmpty()
    return ShareInfo("$away @ $home", "$away $awayScore, $home $homeScore")
}
