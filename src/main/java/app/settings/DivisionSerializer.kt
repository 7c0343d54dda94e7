/*
 * Serializes Division2 by delegating to the private DivisionFields class. The encoded form
 * therefore carries only divisionId, under the serial name "division", with "type" as the JSON
 * discriminator when written polymorphically. Encoding copies divisionId into a DivisionFields;
 * decoding reads one back and builds a Division2 from it.
 */
package app.settings

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

/** The stored form of a division filter: serial name "division", one required "divisionId". */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("division")
@JsonClassDiscriminator("type")
private class DivisionFields(val divisionId: Int)

/** Division2's serializer, as ConferenceSerializer is Conference2's. */
@OptIn(InternalSerializationApi::class)
object DivisionSerializer : GeneratedSerializer<Division2> {
    /**
     * Reusing DivisionFields' descriptor keeps the descriptor consistent with what serialize and
     * deserialize actually write and read.
     */
    override val descriptor = DivisionFields.serializer().descriptor

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer())

    /**
     * Only divisionId comes from the input; the first Division2 argument is always 1. A missing
     * divisionId fails inside DivisionFields' serializer, because the field is required.
     */
    override fun deserialize(decoder: Decoder) = Division2(1, decoder.decodeSerializableValue(DivisionFields.serializer()).divisionId)

    override fun serialize(encoder: Encoder, value: Division2) =
        encoder.encodeSerializableValue(DivisionFields.serializer(), DivisionFields(value.divisionId))
}
