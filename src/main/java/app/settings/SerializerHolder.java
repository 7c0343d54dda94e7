/*
 * Returns TeamEvent's serializer, read from TeamEvent's shared lazy holder on each call.
 */
package app.settings;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) TeamEvent.serializerLazy).getValue();
    }
}
