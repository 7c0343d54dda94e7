/*
 * Wraps an int divisionId as a serializable Entity and TeamModel, tagged "division" in JSON.
 * Equality, hash and text are all derived from that id.
 */
package app.settings;

import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;

@SerialName(value = "division")
@Serializable
public final class Division2 implements TeamModel, Entity {
    public final int divisionId;
    public static final DivisionCompanion Companion = new DivisionCompanion();

    public Division2(int seen, int divisionId) {
        // Only bit 0 of seen matters here. For example, seen 2 lacks it and throws a missing-field
        // error with DivisionSerializer's descriptor, while seen 3 stores divisionId.
        if((seen & 1) == 1) {
            this.divisionId = divisionId;
            return;
        }

        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, DivisionSerializer.INSTANCE.getDescriptor());
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof Division2)) {
            return false;
        }

        // Two instances are equal exactly when their ids match, whatever object they are.
        return this.divisionId == ((Division2) other).divisionId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.divisionId);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Division(divisionId=").append(this.divisionId).append(")").toString();
    }
}
