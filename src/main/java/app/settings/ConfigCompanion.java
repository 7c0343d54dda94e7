/*
 * Hands out the shared TeamSerializer instance as this companion's KSerializer.
 */
package app.settings;

import kotlinx.serialization.KSerializer;

public final class ConfigCompanion {
    public final KSerializer serializer() {
        return TeamSerializer.INSTANCE;
    }
}
