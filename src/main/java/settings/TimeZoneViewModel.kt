/*
 * Builds the time-zone picker rows once, at construction. The first is an automatic row with a
 * null id, labelled with the default zone's display name; after it comes one row per zoneOptions
 * entry with its current UTC offset. A row is selected when its id equals zoneState's value, and
 * null selects the automatic row. selectTimeZone stores the choice through timeZoneProvider.
 */
package settings

import androidx.lifecycle.ViewModel
import app.settings.ScheduleTextFormatter
import app.settings.TimeZoneSettings
import java.time.format.DateTimeFormatter
import com.sports.schedules.scores.basketball.women.wnba.R
import java.time.Instant
import java.time.ZoneId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TimeZoneViewModel(
    val timeZoneProvider: TimeZoneSettings,
    resources: ScheduleTextFormatter,
) : ViewModel() {
    val uiState: StateFlow<ImmutableList<TimeZoneOption>>

    init {
        // One instant serves every row, so all offsets, including daylight-saving shifts, are
        // computed for the same moment.
        val now = Instant.now()
        val options = arrayListOf(
            TimeZoneOption(
                timeZoneId = null,
                label = """${resources.getFormattedString(R.string.timezone_auto)} (${timeZoneProvider.defaultZone.displayName})""",
                offset = null,
                selected = timeZoneProvider.zoneState.value == null,
            ),
        )
        // ZoneId.of throws for an id it cannot parse, so each listed id must be a valid zone id.
        // Pattern "xx" gives e.g. "+0530", which padTimezoneOffset turns into "+05:30".
        options.addAll(
            timeZoneProvider.zoneOptions.value.map { timeZoneData ->
                TimeZoneOption(
                    timeZoneId = timeZoneData.timeZone.id,
                    label = timeZoneData.name,
                    offset = now.atZone(
                        ZoneId.of(timeZoneData.timeZone.id),
                    )
                        .format(DateTimeFormatter.ofPattern("xx"))
                        .padTimezoneOffset(),
                    selected = timeZoneData.timeZone.id == timeZoneProvider.zoneState.value,
                )
            },
        )
        uiState = MutableStateFlow(options.toImmutableList()).asStateFlow()
    }
}

// Inserts a colon before the last two characters, e.g. "+0530" -> "+05:30"
private fun String.padTimezoneOffset() =
    if (length > 2 && !contains(":")) replaceRange(length - 2, length - 2, ":") else this
