/*
 * Returns the shared CollegeDivisionWrapperSerializer, the same serializer CollegeDivision2 cites
 * on missing fields.
 */
package app.settings;

import kotlinx.serialization.KSerializer;

public final class CollegeDivisionCompanion {
    public final KSerializer serializer() {
        return CollegeDivisionWrapperSerializer.INSTANCE;
    }
}
