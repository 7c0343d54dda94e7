/*
 * Polymorphic serializable team model whose JSON form names its concrete type in a "type" field.
 */
package app.settings;

@kotlinx.serialization.Serializable
@kotlinx.serialization.json.JsonClassDiscriminator(discriminator = "type")
public interface TeamModel {
    ScheduleFilterLegacySerializers Companion = ScheduleFilterLegacySerializers.INSTANCE;
}
