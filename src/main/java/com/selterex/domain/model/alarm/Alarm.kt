/*
 * Serializable alarm settings, all off by default, with an extension that reports whether any
 * setting is on.
 */
package com.selterex.domain.model.alarm

import kotlinx.serialization.Serializable

/**
 * Unlike the Boolean flags, gameStart is a nullable Int, and any non-null value, zero included,
 * counts as a request.
 */
@Serializable
data class Alarm(
    val gameStart: Int? = null,
    val score: Boolean = false,
    val gameEnd: Boolean = false,
    val periodEnd: Boolean = false,
    val periodStart: Boolean = false,
    val overtime: Boolean = false,
    val closeGame: Boolean = false,
    val leadChange: Boolean = false,
    val redZone: Boolean = false,
    val penalty: Boolean = false,
)

/** True when the alarm asks for at least one notification. */
val Alarm.hasAnyNotification: Boolean
    get() = gameStart != null || score || gameEnd || periodEnd || periodStart || overtime ||
        closeGame || leadChange || redZone || penalty
