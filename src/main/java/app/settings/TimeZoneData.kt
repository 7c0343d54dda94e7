/*
 * Pairs a java.util.TimeZone with a name string. Data-class equality compares both.
 */
package app.settings

import java.util.TimeZone

data class TimeZoneData(
    val timeZone: TimeZone,
    val name: String,
)
