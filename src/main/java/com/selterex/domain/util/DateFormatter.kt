package com.selterex.domain.util

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Date conversions in the device's time zone.
 */
object DateFormatter {
    fun hasStarted(start: Instant): Boolean = !start.isAfter(Instant.now())

    fun toLocalDate(instant: Instant, zone: ZoneId = ZoneId.systemDefault()): LocalDate =
        instant.atZone(zone).toLocalDate()

    fun toLocalDateTime(instant: Instant, zone: ZoneId = ZoneId.systemDefault()): LocalDateTime =
        instant.atZone(zone).toLocalDateTime()
}

fun Instant.toLocalDateTime(): LocalDateTime = DateFormatter.toLocalDateTime(this)
