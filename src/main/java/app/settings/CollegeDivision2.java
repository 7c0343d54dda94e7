/*
 * Wraps one CollegeDivision value as a serializable Entity and TeamModel, written with the
 * discriminator value "collegeDivision". A bitmask constructor builds it, and equality, hashing
 * and text all come from that single value.
 */
package app.settings;

import com.selterex.domain.model.league.CollegeDivision;

import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;

@SerialName(value = "collegeDivision")
@Serializable
public final class CollegeDivision2 implements TeamModel, Entity {
    public final CollegeDivision collegeDivision;
    public static final CollegeDivisionCompanion Companion = new CollegeDivisionCompanion();

    public CollegeDivision2(int seen, CollegeDivision collegeDivision) {
        // Bit 0 of seen reports that collegeDivision was present. For example, seen 1 or 3 keeps
        // the value, and seen 0 or 2 throws a missing-field error that cites the wrapper
        // serializer's descriptor.
        if((seen & 1) == 1) {
            this.collegeDivision = collegeDivision;
            return;
        }

        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, CollegeDivisionWrapperSerializer.INSTANCE.getDescriptor());
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof CollegeDivision2)) {
            return false;
        }

        // The wrapped values are compared by reference with ==, not with equals().
        return this.collegeDivision == ((CollegeDivision2) other).collegeDivision;
    }

    @Override
    public final int hashCode() {
        return this.collegeDivision.hashCode();
    }

    @Override
    public final String toString() {
        return "CollegeDivision(collegeDivision=" + this.collegeDivision + ")";
    }
}
