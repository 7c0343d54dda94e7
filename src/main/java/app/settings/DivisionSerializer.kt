@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonClassDiscriminator

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object DivisionSerializer : GeneratedSerializer<Division2> {
    /**
     * Serial name "division" with one required element, "divisionId". The "type" annotation
     * must match the sealed serializer's discriminator.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("division", this, 1).apply {
        addElement("divisionId", false)
        pushClassAnnotation(JsonClassDiscriminator("type"))
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer())

    override fun deserialize(decoder: Decoder): Division2 {
        val composite = decoder.beginStructure(descriptor)
        // bit 0 is set once divisionId has been read
        var seen = 0
        var divisionId = 0
        // Only formats that promise every element in order allow sequential decoding, so the index
        // lookup is skipped.
        if (composite.decodeSequentially()) {
            divisionId = composite.decodeIntElement(descriptor, 0)
            seen = 1
        } else {
            while (true) {
                // Any index other than 0 fails decoding instead of being ignored.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        divisionId = composite.decodeIntElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Input without divisionId gets here with seen = 0 and divisionId = 0, and both are
        // passed to Division2.
        return Division2(seen, divisionId)
    }

    override fun serialize(encoder: Encoder, value: Division2) = encoder.encodeStructure(descriptor) {
        // Only divisionId is written; the "type" field comes from the enclosing polymorphic
        // serializer.
        encodeIntElement(descriptor, 0, value.divisionId)
    }
}
