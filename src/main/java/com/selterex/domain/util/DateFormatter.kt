package com.selterex.domain.util

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Date conversions in the device's time zone.
 */
object DateFormatter {
    fun hasStarted(start: Instant): Boolean = !start.isAfter(Instant.now())

    fun toLocalDate(instant: Instant, zone: ZoneId = ZoneId.systemDefault()): LocalDate =
        instant.atZone(zone).toLocalDate()

    fun toLocalDateTime(instant: Instant, zone: ZoneId = ZoneId.systemDefault()): LocalDateTime =
        instant.atZone(zone).toLocalDateTime()

    fun toZone(instant: Instant, zone: ZoneId): ZonedDateTime = instant.atZone(zone)

    /**
     * The database's form of an instant, UTC to the second ("2025-05-16T23:00:00Z"): stored start
     * times in this form sort and compare as text in time order.
     */
    fun formatInstant(instant: Instant): String = DATABASE_INSTANT.format(instant)

    /** The start of [date] in the device's time zone, in the database's form. */
    fun formatDate(date: LocalDate): String = formatInstant(date.atStartOfDay(ZoneId.systemDefault()).toInstant())

    private val DATABASE_INSTANT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)
}

/** The database's form of a date, ISO yyyy-MM-dd. */
fun LocalDate.toDatabaseString(): String = toString()

fun Instant.toLocalDateTime(): LocalDateTime = DateFormatter.toLocalDateTime(this)
