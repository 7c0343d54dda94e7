/*
 * Returns the singleton DivisionSerializer, also used by Division2 for its descriptor.
 */
package app.settings;

import kotlinx.serialization.KSerializer;

public final class DivisionCompanion {
    public final KSerializer serializer() {
        return DivisionSerializer.INSTANCE;
    }
}
