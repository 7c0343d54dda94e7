/*
 * Converts InLine values to and from kotlinx.serialization formats through an explicit
 * seven-element descriptor. serialize, deserialize and childSerializers all address elements by
 * the same indices 0 to 6, and the list serializers at indices 2 and 5 come from
 * InLine.serializers. Decoding gathers each element into a local variable and sets one presence
 * bit per element, then builds InLine from the mask and the locals. Changing an element's index
 * therefore needs the same change in the descriptor and in all three methods.
 */
package app.ads.render

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object InlineAdSerializer : GeneratedSerializer<InLine> {
    /**
     * The order of addElement calls fixes the indices, and each pushAnnotation attaches to the
     * element added just before it, so an annotation must come after its addElement call. Only
     * adSystem and adTitle are marked optional; the other five are not.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.adsbynimbus.render.VastDocument.InlineAd", this, 7).apply {
            addElement("adSystem", true)
            pushAnnotation(ElementAnnotation(true))
            pushAnnotation(SerialNameAnnotation("AdSystem"))
            addElement("adTitle", true)
            pushAnnotation(SerialNameAnnotation("AdTitle"))
            addElement("impressions", false)
            pushAnnotation(SerialNameAnnotation("Impression"))
            addElement("creatives", false)
            pushAnnotation(SerialNameAnnotation("Creatives"))
            addElement("adVerifications", false)
            pushAnnotation(SerialNameAnnotation("AdVerifications"))
            addElement("errorHandlers", false)
            pushAnnotation(SerialNameAnnotation("Error"))
            addElement("extensions", false)
            pushAnnotation(SerialNameAnnotation("Extensions"))
        }

    override fun serialize(encoder: Encoder, value: InLine) {
        val output = encoder.beginStructure(descriptor)
        // adSystem is written only when the format asks for default values or the value differs
        // from the string it is compared with; leaving it out matches element 0 being optional.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.adSystem != "") {
            output.encodeStringElement(descriptor, 0, value.adSystem)
        }
        // adTitle follows the same rule, compared with a freshly built AdTitle(), so the check
        // depends on AdTitle's equals.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.adTitle != AdTitle()) {
            output.encodeSerializableElement(descriptor, 1, AdTitle.serializer(), value.adTitle)
        }
        // Both list serializers are read from InLine.serializers by index and cast unchecked, so
        // the array must hold a List<Impression> serializer at 2 and a List<String> serializer at
        // 5; the compiler cannot catch a mismatch.
        val fields = InLine.serializers
        output.encodeSerializableElement(
            descriptor,
            2,
            fields[2] as SerializationStrategy<List<Impression>>,
            value.impressions
        )
        output.encodeSerializableElement(descriptor, 3, Creatives.serializer(), value.creatives)
        // adVerifications and extensions are the only elements written with nullable calls, so
        // only they may be null, while impressions, creatives and errorHandlers are written every
        // time, even when empty.
        output.encodeNullableSerializableElement(descriptor, 4, AdVerificationsSerializer, value.adVerifications)
        output.encodeSerializableElement(
            descriptor,
            5,
            fields[5] as SerializationStrategy<List<String>>,
            value.errorHandlers
        )
        output.encodeNullableSerializableElement(descriptor, 6, VastExtensionsSerializer, value.extensions)
        output.endStructure(descriptor)
    }

    /**
     * Reads one InLine in either sequential or indexed mode and records which elements appeared.
     */
    override fun deserialize(decoder: Decoder): InLine {
        val input = decoder.beginStructure(descriptor)
        val fields = InLine.serializers
        // Bit n is set when element n is decoded; for example, reading only elements 0 and 2 gives
        // 0x1 or 0x4 = 5.
        var bitMask0 = 0
        var local0: String? = null
        var local1: AdTitle? = null
        var local2: List<Impression>? = null
        var local3: Creatives? = null
        var local4: AdVerifications? = null
        var local5: List<String>? = null
        var local6: Extensions? = null
        // In sequential mode the format supplies every element in index order, so all seven are
        // read straight through with no earlier value to merge into.
        if (input.decodeSequentially()) {
            local0 = input.decodeStringElement(descriptor, 0)
            local1 = input.decodeSerializableElement(descriptor, 1, AdTitle.serializer(), null)
            local2 = input.decodeSerializableElement(
                descriptor,
                2,
                fields[2] as DeserializationStrategy<List<Impression>>,
                null
            )
            local3 = input.decodeSerializableElement(descriptor, 3, Creatives.serializer(), null)
            local4 = input.decodeNullableSerializableElement(descriptor, 4, AdVerificationsSerializer, null)
            local5 = input.decodeSerializableElement(
                descriptor,
                5,
                fields[5] as DeserializationStrategy<List<String>>,
                null
            )
            local6 = input.decodeNullableSerializableElement(descriptor, 6, VastExtensionsSerializer, null)
            // 127 is 0x7F, the seven low bits, marking every element as present.
            bitMask0 = 127
        } else {
            // Otherwise the decoder reports element indices in the order the input holds them
            // until DECODE_DONE, and any index outside 0 to 6 raises UnknownFieldException.
            loop@ while (true) {
                when (val i = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        local0 = input.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0x1
                    }
                    1 -> {
                        // Passing the earlier local as the previous value lets the format merge a
                        // repeated element with what was already read; a repeat sets the same bit
                        // again and leaves the mask unchanged.
                        local1 = input.decodeSerializableElement(descriptor, 1, AdTitle.serializer(), local1)
                        bitMask0 = bitMask0 or 0x2
                    }
                    2 -> {
                        local2 = input.decodeSerializableElement(
                            descriptor,
                            2,
                            fields[2] as DeserializationStrategy<List<Impression>>,
                            local2
                        )
                        bitMask0 = bitMask0 or 0x4
                    }
                    3 -> {
                        local3 = input.decodeSerializableElement(descriptor, 3, Creatives.serializer(), local3)
                        bitMask0 = bitMask0 or 0x8
                    }
                    4 -> {
                        local4 = input.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            AdVerificationsSerializer,
                            local4
                        )
                        bitMask0 = bitMask0 or 0x10
                    }
                    5 -> {
                        local5 = input.decodeSerializableElement(
                            descriptor,
                            5,
                            fields[5] as DeserializationStrategy<List<String>>,
                            local5
                        )
                        bitMask0 = bitMask0 or 0x20
                    }
                    6 -> {
                        local6 = input.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            VastExtensionsSerializer,
                            local6
                        )
                        bitMask0 = bitMask0 or 0x40
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        input.endStructure(descriptor)
        // Elements never seen keep null in their locals and a clear bit in the mask; the
        // constructor receives both.
        return InLine(bitMask0, local0, local1, local2, local3, local4, local5, local6)
    }

    /**
     * Returns one serializer per element in descriptor index order, with nullable wrappers at 4
     * and 6 to match how serialize and deserialize handle those elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val fields = InLine.serializers
        return arrayOf(
            String.serializer(),
            AdTitle.serializer(),
            fields[2],
            Creatives.serializer(),
            AdVerificationsSerializer.nullable,
            fields[5],
            VastExtensionsSerializer.nullable
        )
    }
}
