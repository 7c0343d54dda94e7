/*
 * Holds the chosen time zone and applies it to the whole JVM. applyTimeZone publishes the id
 * through a state flow and swaps TimeZone's default, while setTimeZone passes this object and the
 * id to SetTimezone. The selectable zones are built lazily from a fixed id-to-name table, and the
 * default in force at construction is kept so a cleared choice can return to it.
 */
package app.settings

import analytics.AnalyticsTracker
import app.codec.ScheduleRepository2
import app.settings2.ChannelSettingDataSource
import app.logging.Log2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.TimeZone

class TimeZoneSettings(
    internal val settingsDataSource: ChannelSettingDataSource,
    internal val calendarRepository: ScheduleRepository2,
    internal val tracker: AnalyticsTracker,
    internal val backgroundScope: CoroutineScope,
) {
    /**
     * Null until applyTimeZone first runs; after that it holds the last id passed in, blank or
     * not, even if applying it failed.
     */
    internal val zoneState = MutableStateFlow<String?>(null)

    /**
     * Read-only view of zoneState; as a StateFlow it skips emitting when the same id is set twice
     * in a row.
     */
    val zoneFlow = zoneState.asStateFlow()
    /**
     * Captured once at construction, so an instance created after a zone was applied treats that
     * applied zone as its default.
     */
    val defaultZone = TimeZone.getDefault()
    /**
     * Built on first read of value, one TimeZoneData per table entry in insertion order; being
     * lazy lets it use timeZoneNames, which is initialised only after this line.
     */
    val zoneOptions = lazy { timeZoneNames.map { TimeZoneData(TimeZone.getTimeZone(it.key), it.value) } }

    // Zone id to display name
    val timeZoneNames = mapOf(
        "Pacific/Majuro" to "Marshall Islands",
        "Pacific/Midway" to "Midway Island",
        "Pacific/Honolulu" to "Hawaii",
        "America/Anchorage" to "Alaska",
        "America/Los_Angeles" to "Pacific Time",
        "America/Tijuana" to "Tijuana",
        "America/Phoenix" to "Arizona",
        "America/Chihuahua" to "Chihuahua",
        "America/Denver" to "Mountain Time",
        "America/Costa_Rica" to "Central America",
        "America/Chicago" to "Central Time",
        "America/Mexico_City" to "Mexico City",
        "America/Regina" to "Saskatchewan",
        "America/Bogota" to "Bogota",
        "America/New_York" to "Eastern Time",
        "America/Caracas" to "Venezuela",
        "America/Barbados" to "Atlantic Time (Barbados)",
        "America/Halifax" to "Atlantic Time (Canada)",
        "America/Manaus" to "Manaus",
        "America/Santiago" to "Santiago",
        "America/St_Johns" to "Newfoundland",
        "America/Sao_Paulo" to "Brasilia",
        "America/Argentina/Buenos_Aires" to "Buenos Aires",
        "America/Godthab" to "Greenland",
        "America/Montevideo" to "Montevideo",
        "Atlantic/South_Georgia" to "Mid-Atlantic",
        "Atlantic/Azores" to "Azores",
        "Atlantic/Cape_Verde" to "Cape Verde Islands",
        "Africa/Casablanca" to "Casablanca",
        "Europe/London" to "London, Dublin",
        "Europe/Amsterdam" to "Amsterdam, Berlin",
        "Europe/Belgrade" to "Belgrade",
        "Europe/Brussels" to "Brussels",
        "Europe/Sarajevo" to "Sarajevo",
        "Africa/Windhoek" to "Windhoek",
        "Africa/Brazzaville" to "W. Africa Time",
        "Asia/Amman" to "Amman, Jordan",
        "Europe/Athens" to "Athens, Istanbul",
        "Asia/Beirut" to "Beirut, Lebanon",
        "Africa/Cairo" to "Cairo",
        "Europe/Helsinki" to "Helsinki",
        "Asia/Jerusalem" to "Jerusalem",
        "Europe/Minsk" to "Minsk",
        "Africa/Harare" to "Harare",
        "Asia/Baghdad" to "Baghdad",
        "Europe/Moscow" to "Moscow",
        "Asia/Kuwait" to "Kuwait",
        "Africa/Nairobi" to "Nairobi",
        "Asia/Tehran" to "Tehran",
        "Asia/Baku" to "Baku",
        "Asia/Tbilisi" to "Tbilisi",
        "Asia/Yerevan" to "Yerevan",
        "Asia/Dubai" to "Dubai",
        "Asia/Kabul" to "Kabul",
        "Asia/Karachi" to "Islamabad, Karachi",
        "Asia/Oral" to "Ural'sk",
        "Asia/Yekaterinburg" to "Yekaterinburg",
        "Asia/Calcutta" to "Kolkata",
        "Asia/Colombo" to "Sri Lanka",
        "Asia/Katmandu" to "Kathmandu",
        "Asia/Almaty" to "Astana",
        "Asia/Rangoon" to "Yangon",
        "Asia/Krasnoyarsk" to "Krasnoyarsk",
        "Asia/Bangkok" to "Bangkok",
        "Asia/Jakarta" to "Jakarta",
        "Asia/Shanghai" to "Beijing",
        "Asia/Hong_Kong" to "Hong Kong",
        "Asia/Irkutsk" to "Irkutsk",
        "Asia/Kuala_Lumpur" to "Kuala Lumpur",
        "Australia/Perth" to "Perth",
        "Asia/Taipei" to "Taipei",
        "Asia/Seoul" to "Seoul",
        "Asia/Tokyo" to "Tokyo, Osaka",
        "Asia/Yakutsk" to "Yakutsk",
        "Australia/Adelaide" to "Adelaide",
        "Australia/Darwin" to "Darwin",
        "Australia/Brisbane" to "Brisbane",
        "Australia/Hobart" to "Hobart",
        "Australia/Sydney" to "Sydney, Canberra",
        "Asia/Vladivostok" to "Vladivostok",
        "Pacific/Guam" to "Guam",
        "Asia/Magadan" to "Magadan",
        "Pacific/Auckland" to "Auckland",
        "Pacific/Fiji" to "Fiji",
        "Pacific/Tongatapu" to "Tonga",
    )

    // Publishes the chosen zone and makes it the JVM default; a blank choice restores the original default
    fun applyTimeZone(zoneId: String?) {
        // Set before the zone is applied, so observers see the requested id even when applying it
        // fails.
        zoneState.value = zoneId
        // Null and blank ids both skip to the reset below; for example "  " restores defaultZone.
        if (zoneId != null && !zoneId.isBlank()) {
            try {
                // TimeZone.getTimeZone returns GMT for an id it does not know rather than
                // throwing, so an unknown id makes GMT the default.
                TimeZone.setDefault(TimeZone.getTimeZone(zoneId))
                // Returning skips the reset below, which would otherwise undo the zone just set.
                return
            } catch (e: Throwable) {
                // Logs the throwable under this class's tag and returns, leaving the previous
                // default in force instead of falling back to defaultZone.
                Log2.log(2, null, e, Log2.tag(this))
                return
            }
        }
        TimeZone.setDefault(defaultZone)
    }

    /** Applies, stores and reports the chosen zone; null follows the device again. */
    suspend fun setTimeZone(zoneId: String?) = SetTimezone(this, zoneId)()
}
