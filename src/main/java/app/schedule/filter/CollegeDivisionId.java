package app.schedule.filter;

import app.trampoline.StringUtils;

/**
 * Filter value for a college division, keyed by ordinal alone. Two instances with the same ordinal
 * are equal.
 */
public final class CollegeDivisionId implements GameEvent {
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
        // The printed label is CollegeDivision, not the class name.
        return StringUtils.finish(new StringBuilder("CollegeDivision(ordinal="), this.ordinal, ")");
    }
}
