package app.codec;

import kotlinx.serialization.KSerializer;

/**
 * Every call returns the same shared GamesAndWeeks serializer instance.
 */
public final class SerializerFactory {
    public final KSerializer serializer() {
        return GamesAndWeeks.Companion.serializer();
    }
}
