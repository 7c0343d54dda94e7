/*
 * A schedule list entry for a bye week, compared and hashed by week and key; since key is the
 * fixed string below, two items with the same week are equal.
 */
package app.schedule

class ByeWeekItem(
    val week: String
) : ScheduleListItem {

    override val key: String = "bye-week"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ByeWeekItem) {
            return false
        }
        if (week != other.week) {
            return false
        }
        if (key != other.key) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = week.hashCode() * 31 + key.hashCode()

    override fun toString(): String = "ByeWeek(week=$week, key=$key)"
}
