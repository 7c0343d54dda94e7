/*
 * Reads and writes ThemeDataLegacy values with kotlinx.serialization, in the form of a
 * plugin-generated serializer. The descriptor fixes two optional elements, teamId at index 0 and
 * themeColor at index 1. serialize, childSerializers and deserialize all address the elements by
 * those indexes, so any change to the order must be made in all of them. The themeColor serializer
 * is read lazily from ThemeDataLegacy.childSerializers.
 */
package app.settings

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ThemeDataLegacySerializer : GeneratedSerializer<ThemeDataLegacy> {
    /**
     * The serial name is what formats record, and true marks each element as optional, so input
     * may leave either one out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selterex.app.provider.ThemeDataLegacy", this, 2).apply {
            addElement("teamId", true)
            addElement("themeColor", true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(
        encoder: Encoder,
        value: ThemeDataLegacy
    ) {
        val output = encoder.beginStructure(this.descriptor)
        // A null field is skipped unless the format asks for defaults to be encoded; a non-null
        // teamId is always written.
        if (output.shouldEncodeElementDefault(this.descriptor, 0) || value.teamId != null) {
            output.encodeNullableSerializableElement(
                this.descriptor,
                0,
                Int.serializer(),
                value.teamId
            )
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 1) || value.themeColor != null) {
            output.encodeNullableSerializableElement(
                this.descriptor,
                1,
                ThemeDataLegacy.childSerializers[1].value as SerializationStrategy<ThemeColor>,
                value.themeColor
            )
        }
        output.endStructure(this.descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Both entries are wrapped as nullable to match the nullable properties that serialize and
        // deserialize use.
        val serializers = ThemeDataLegacy.childSerializers
        return arrayOf(
            Int.serializer().nullable,
            (serializers[1].value as KSerializer<ThemeColor>).nullable
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ThemeDataLegacy {
        val input = decoder.beginStructure(this.descriptor)
        val serializers = ThemeDataLegacy.childSerializers
        var bitMask: Int
        var teamId: Int? = null
        var themeColor: ThemeColor?
        if (input.decodeSequentially()) {
            teamId = input.decodeNullableSerializableElement(
                this.descriptor,
                0,
                Int.serializer(),
                null
            )
            themeColor =
                input.decodeNullableSerializableElement(
                    this.descriptor,
                    1,
                    serializers[1].value as DeserializationStrategy<ThemeColor>,
                    null
                )
            bitMask = 3
        } else {
            // Otherwise elements arrive in any order until decodeElementIndex returns -1, and each
            // one sets its own bit: input holding only themeColor ends with mask 2 and teamId
            // null.
            var decoding = true
            bitMask = 0
            themeColor = null
            while (decoding) {
                val index = input.decodeElementIndex(this.descriptor)
                if (index == -1) {
                    decoding = false
                } else if (index == 0) {
                    // The previous value is passed in, so a repeated key is handled against it as
                    // the element serializer decides.
                    teamId = input.decodeNullableSerializableElement(
                        this.descriptor,
                        0,
                        Int.serializer(),
                        teamId
                    )
                    bitMask = bitMask or 1
                } else if (index == 1) {
                    themeColor =
                        input.decodeNullableSerializableElement(
                            this.descriptor,
                            1,
                            serializers[1].value as DeserializationStrategy<ThemeColor>,
                            themeColor
                        )
                    bitMask = bitMask or 2
                } else {
                    // Any index other than 0 or 1 makes the decode fail.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(this.descriptor)
        // The mask of the elements that were present goes to the constructor along with the
        // decoded values.
        return ThemeDataLegacy(bitMask, teamId, themeColor)
    }
}
