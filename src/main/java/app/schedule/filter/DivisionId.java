/*
 * Filter key wrapping one int division id; equality and hashCode depend only on that id, so new
 * DivisionId(4) equals another DivisionId(4) and prints as Division(id=4).
 */
package app.schedule.filter;


public final class DivisionId implements ScheduleFilterItem {
    public final int id;

    public DivisionId(int id) {
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DivisionId)) {
            return false;
        }
        DivisionId divisionId = (DivisionId) obj;
        return this.id == divisionId.id;
    }

    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    public final String toString() {
        return "Division(id=" + this.id + ")";
    }
}
