package com.selterex.domain.model.alarm

/**
 * What an alarm is set on; [key] is its compound id in the alarm table, "g<game id>" or
 * "t<team id>".
 */
sealed class AlarmKey(val key: String) {
    data class GameAlarm(val gameId: Int) : AlarmKey("g$gameId")
    data class TeamAlarm(val teamId: Int) : AlarmKey("t$teamId")

    fun isGame() = this is GameAlarm
    fun isTeam() = this is TeamAlarm

    companion object {
        /** Null for a key of neither form. */
        fun from(key: String): AlarmKey? {
            val id = key.drop(1).toIntOrNull() ?: return null
            return when (key.firstOrNull()) {
                'g' -> GameAlarm(id)
                't' -> TeamAlarm(id)
                else -> null
            }
        }
    }
}
