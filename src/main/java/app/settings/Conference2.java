/*
 * Wraps an int conferenceId as a serializable Entity and TeamModel, written with the discriminator
 * value "conference". Equality, hashing and text all come from that one number.
 */
package app.settings;

import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;

@SerialName(value = "conference")
@Serializable
public final class Conference2 implements TeamModel, Entity {
    public final int conferenceId;
    public static final ConferenceCompanion Companion = new ConferenceCompanion();

    public Conference2(int seen, int conferenceId) {
        // Bit 0 of seen says conferenceId was supplied. For example, seen 0 throws a missing-field
        // error naming ConferenceSerializer's descriptor, and seen 1 stores the id.
        if((seen & 1) == 1) {
            this.conferenceId = conferenceId;
            return;
        }

        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, ConferenceSerializer.INSTANCE.getDescriptor());
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof Conference2)) {
            return false;
        }

        return this.conferenceId == ((Conference2) other).conferenceId;
    }

    @Override
    public final int hashCode() {
        // Equal ids give equal hashes, which keeps hashing consistent with equals.
        return Integer.hashCode(this.conferenceId);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Conference(conferenceId=").append(this.conferenceId).append(")").toString();
    }
}
