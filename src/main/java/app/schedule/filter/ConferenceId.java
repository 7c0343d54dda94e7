/*
 * Filter key wrapping one int id with value equality, where equal ids mean equal objects and equal
 * hashes; toString prints it as, for example, Conference(id=7), without the Id suffix.
 */
package app.schedule.filter;


public final class ConferenceId implements ScheduleFilterItem {
    public final int id;

    public ConferenceId(int id) {
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConferenceId)) {
            return false;
        }
        ConferenceId conferenceId = (ConferenceId) obj;
        return this.id == conferenceId.id;
    }

    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    public final String toString() {
        return "Conference(id=" + this.id + ")";
    }
}
