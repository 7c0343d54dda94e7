/*
 * Represents the single "rankings" Entity and TeamModel as one shared INSTANCE, with a serializer
 * built lazily on first use.
 */
package app.settings;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;

@SerialName(value = "rankings")
@Serializable
public final class Poll implements TeamModel, Entity {
    public static final Poll INSTANCE = new Poll();
    /**
     * PUBLICATION mode lets threads race to build the serializer on first use, but all of them
     * then see the one stored value.
     */
    public static final Object serializerDelegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ObjectSerializer<>("rankings", INSTANCE));

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof Poll)) {
            return false;
        }

        // Any Poll equals any other Poll, which matches the fixed hash code.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1554221984;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) Poll.serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        return "Poll";
    }
}
