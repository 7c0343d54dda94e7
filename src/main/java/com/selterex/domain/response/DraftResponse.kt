/*
 * Holds a draft's picks and round start instants, read from the short keys "p" and "r", and turns
 * each instant into a LocalDateTime when the object is built.
 */
package com.selterex.domain.response

import com.selterex.domain.model.draft.DraftPick
import com.selterex.domain.util.toLocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import serializers.InstantSerializer
import java.time.Instant
import java.time.LocalDateTime

@Serializable
data class DraftResponse(
    @SerialName("p") val picks: List<DraftPick> = listOf(),
    @SerialName("r") val roundInstants: List<@Serializable(with = InstantSerializer::class) Instant> = listOf(),
) {
    /**
     * Marked transient, so it is never encoded; it is rebuilt from roundInstants on each decode
     * and keeps the same order and count.
     */
    @Transient
    val rounds: List<LocalDateTime> = roundInstants.map { it.toLocalDateTime() }
}
