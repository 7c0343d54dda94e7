package app.codec;

import kotlinx.serialization.KSerializer;

/**
 * Every call returns the same shared GamesAndWeeksSerializer instance.
 */
public final class SerializerFactory {
    public final KSerializer serializer() {
        return GamesAndWeeksSerializer.INSTANCE;
    }
}
