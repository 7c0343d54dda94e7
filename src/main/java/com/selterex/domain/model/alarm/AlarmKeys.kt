/*
 * Alarm keys from ids: a game with id 42 gives "g42".
 */
package com.selterex.domain.model.alarm

import com.selterex.domain.model.game.Game
import com.selterex.domain.model.team.Team

val Game.alarmKey: AlarmKey get() = AlarmKey.GameAlarm(id)

fun Team.getAlarmKey(): AlarmKey = AlarmKey.TeamAlarm(id)
