/*
 * Applies the zone in memory first, then saves it and records it as a user property.
 */
package app.settings

class SetTimezone(
    private val holder: TimeZoneSettings,
    private val zoneId: String?,
) {
    suspend operator fun invoke() {
        holder.applyTimeZone(zoneId)

        holder.settingsDataSource.saveTimeZone(zoneId)
        // A null zone is reported as auto.
        holder.tracker.trackUserProperty("timezone", zoneId ?: "auto")
    }
}
