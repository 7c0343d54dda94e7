/*
 * Reads and writes the Extensions wrapper as a single element holding a list of VastExtension,
 * tagged with the XML name Extension. The list serializer comes from Extensions.childSerializers
 * and is cast without runtime checks, so its entry at index 0 must really handle
 * List<VastExtension>.
 */
package app.ads.render

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class)
internal object VastExtensionsSerializer : GeneratedSerializer<Extensions> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.adsbynimbus.render.VastDocument.Extensions", this, 1).apply {
        addElement("extension", false)
        pushAnnotation(VastXmlName("Extension", 3))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The list serializer is wrapped as nullable so a null list can be written and read.
        return arrayOf((Extensions.childSerializers[0] as KSerializer<Any>).nullable)
    }

    override fun deserialize(decoder: Decoder): Extensions {
        val beginStructure = decoder.beginStructure(descriptor)
        val serializers = Extensions.childSerializers
        var extension: List<VastExtension>? = null
        // i is the seen flag for the one element. Sequential decoding assumes the element is
        // present and keeps 1, while the loop starts at 0 and sets 1 only when the element
        // arrives. An empty structure therefore passes i = 0 and a null list to the Extensions
        // constructor.
        var i = 1
        if (beginStructure.decodeSequentially()) {
            extension = beginStructure.decodeNullableSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<VastExtension>>, null)
        } else {
            i = 0
            while (true) {
                val elementIndex = beginStructure.decodeElementIndex(descriptor)
                if (elementIndex == -1) break
                if (elementIndex != 0) {
                    throw UnknownFieldException(elementIndex)
                }
                // A repeated element is decoded with the list read so far passed as its previous
                // value.
                extension = beginStructure.decodeNullableSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<VastExtension>>, extension)
                i = 1
            }
        }
        beginStructure.endStructure(descriptor)
        return Extensions(i, extension)
    }

    override fun serialize(encoder: Encoder, value: Extensions) {
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeNullableSerializableElement(descriptor, 0, Extensions.childSerializers[0] as SerializationStrategy<List<VastExtension>>, value.extension)
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
