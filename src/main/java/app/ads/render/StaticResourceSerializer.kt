/*
 * Serializes StaticResource through two elements, value at index 0 and creativeType at index 1.
 * Both are declared required, even though creativeType may hold null. deserialize either reads
 * both in order or polls indices until -1, recording each arrival as a bit in seen. After
 * endStructure, the mask must equal 3 or a missing-field error is raised. serialize writes value
 * as a string and creativeType as a nullable element, in index order.
 */
package app.ads.render

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object StaticResourceSerializer : GeneratedSerializer<StaticResource> {
    /**
     * pushAnnotation always adds to the most recently added element. That is why all three
     * annotation calls sit between the two addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.adsbynimbus.render.VastDocument.StaticResource", this, 2).apply {
            // The three annotations belong to "value"
            addElement("value", false)
            pushAnnotation(ResourceAnnotation())
            pushAnnotation(ThemeMigrationContinuation())
            pushAnnotation(CreativeTypeAnnotation())
            // Declared non-optional, so creativeType must appear in the input even when its value
            // is null.
            addElement("creativeType", false)
        }

    /**
     * Order matches the descriptor: a plain string for value and a nullable string for
     * creativeType.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): StaticResource {
        val descr = descriptor
        val composite = decoder.beginStructure(descr)
        var slot0: String?
        var slot1: String?
        var seen: Int
        // In the sequential branch both elements are read in order, so both bits are set at once.
        if (composite.decodeSequentially()) {
            slot0 = composite.decodeStringElement(descr, 0)
            slot1 = composite.decodeNullableSerializableElement(descr, 1, String.serializer(), null)
            seen = 3
        } else {
            // Bit 1 tracks value and bit 2 tracks creativeType, and each is set independently as
            // its index arrives.
            seen = 0
            var index: Int
            slot0 = null
            slot1 = null
            do {
                index = composite.decodeElementIndex(descr)
                if (index != -1) {
                    if (index == 0) {
                        slot0 = composite.decodeStringElement(descr, 0)
                        seen = seen or 1
                    } else {
                        if (index != 1) throw UnknownFieldException(index)
                        slot1 = composite.decodeNullableSerializableElement(descr, 1, String.serializer(), slot1)
                        // Bit 2 is set even when the decoded creativeType is null, because
                        // presence is what counts, not nullness.
                        seen = seen or 2
                    }
                } else {
                    break
                }
            } while (true)
        }
        // Example: if only value arrives, seen is 1, and 1 and 3 gives 1, not 3, so
        // throwMissingFieldException reports creativeType. If both arrive, seen is 3 and decoding
        // continues.
        composite.endStructure(descr)
        // Both elements are required
        if (3 != (seen and 3)) throwMissingFieldException(seen, 3, descr)
        // Only slot0 is unwrapped. slot1 stays nullable and passes through as is.
        return StaticResource(slot0!!, slot1)
    }

    override fun serialize(encoder: Encoder, value: StaticResource) {
        val element0 = value.value
        val element1 = value.creativeType
        val descr = descriptor
        val output = encoder.beginStructure(descr)
        output.encodeStringElement(descr, 0, element0)
        output.encodeNullableSerializableElement(descr, 1, String.serializer(), element1)
        output.endStructure(descr)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
