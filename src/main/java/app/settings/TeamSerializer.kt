/*
 * Converts TeamRef to and from a structure named team with a single required int element, teamId.
 * Decoding reads it either sequentially or by index and records the fields it found in a bit mask
 * passed to the TeamRef constructor. Encoding writes only teamId.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.settings

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonClassDiscriminator

@OptIn(ExperimentalSerializationApi::class)
object TeamSerializer : GeneratedSerializer<TeamRef> {

    /**
     * The element count 1 must match the addElement calls; teamId sits at index 0.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("team", this, 1).apply {

        addElement("teamId", isOptional = false)

        // Marks type as the JSON class discriminator key for this descriptor.
        pushClassAnnotation(JsonClassDiscriminator("type"))
    }

    override fun childSerializers(): Array<KSerializer<*>> {

        // The order follows the element indices: IntSerializer for teamId at index 0.
        return arrayOf(IntSerializer)
    }

    override fun deserialize(decoder: Decoder): TeamRef {

        val descriptor: SerialDescriptor = descriptor

        val composite = decoder.beginStructure(descriptor)

        var teamId: Int

        var bitMask: Int

        // Formats that take this branch guarantee every element arrives in order, so teamId is
        // read directly and marked present.
        if (composite.decodeSequentially()) {

            teamId = composite.decodeIntElement(descriptor, index = 0)

            bitMask = 1

        } else {

            var continueDecoding = true

            // These defaults hold when teamId never appears; the mask then stays 0, recording its
            // absence for TeamRef.
            teamId = 0

            bitMask = 0

            while (continueDecoding) {

                // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {

                    DECODE_DONE -> continueDecoding = false

                    0 -> {

                        teamId = composite.decodeIntElement(descriptor, index = 0)

                        // Bit 0 marks teamId as seen; for example, input with teamId 5 gives mask
                        // 1 and teamId 5.
                        bitMask = bitMask or 1
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Called after all reads so the decoder can close the structure.
        composite.endStructure(descriptor)

        return TeamRef(bitMask, teamId)
    }

    override fun serialize(encoder: Encoder, value: TeamRef) {

        val descriptor: SerialDescriptor = descriptor

        val composite = encoder.beginStructure(descriptor)

        // The mask is not written; teamId is the only output.
        composite.encodeIntElement(descriptor, index = 0, value.teamId)

        composite.endStructure(descriptor)
    }
}
