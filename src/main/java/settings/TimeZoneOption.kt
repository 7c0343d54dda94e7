/*
 * One row of the time-zone picker, where a null timeZoneId means automatic.
 */
package settings

data class TimeZoneOption(
    val timeZoneId: String?,
    val label: String,
    val offset: String?,
    val selected: Boolean,
)
