package com.selterex.domain.model.schedule

import com.selterex.domain.model.game.GameType
import com.selterex.domain.model.league.Week
import com.selterex.domain.util.DateFormatter
import java.time.Instant
import java.time.LocalDate
import kotlinx.serialization.Serializable
import serializers.InstantSerializer

/**
 * A week of a weekly league's schedule, with the starts of its first and last game.
 */
@Serializable
data class ScheduleWeek(
    val number: Int,
    val gameType: GameType,
    val name: String,
    @Serializable(InstantSerializer::class) val firstGameStart: Instant,
    @Serializable(InstantSerializer::class) val lastGameStart: Instant,
) {
    val weekId: String get() = Week.weekId(gameType, number)
    val firstGameStartDate: LocalDate get() = DateFormatter.toLocalDate(firstGameStart)
    val lastGameStartDate: LocalDate get() = DateFormatter.toLocalDate(lastGameStart)

    companion object {
        /** Stands for "no week" where one must be returned. */
        val empty = ScheduleWeek(0, GameType.Regular, "", Instant.EPOCH, Instant.EPOCH)
    }
}
