/*
 * Filter key for one team, identified only by its int id: equality, hashCode and the printed form
 * Team(id=…) all come from that single field.
 */
package app.schedule.filter;


public final class TeamId implements ScheduleFilterItem {
    public final int id;

    public TeamId(int id) {
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TeamId)) {
            return false;
        }
        TeamId teamId = (TeamId) obj;
        return this.id == teamId.id;
    }

    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    public final String toString() {
        return "Team(id=" + this.id + ")";
    }
}
