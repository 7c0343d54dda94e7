/*
 * Filter key holding a single int ordinal with value equality: two instances are equal exactly
 * when their ordinals match, and hashCode follows the same int, so equal keys land together in
 * hash sets and maps.
 */
package app.schedule.filter;


public final class CollegeDivisionId implements ScheduleFilterItem {
    public final int ordinal;

    public CollegeDivisionId(int ordinal) {
        this.ordinal = ordinal;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollegeDivisionId)) {
            return false;
        }
        CollegeDivisionId collegeDivisionId = (CollegeDivisionId) obj;
        return this.ordinal == collegeDivisionId.ordinal;
    }

    public final int hashCode() {
        return Integer.hashCode(this.ordinal);
    }

    public final String toString() {
        return "CollegeDivision(ordinal=" + this.ordinal + ")";
    }
}
