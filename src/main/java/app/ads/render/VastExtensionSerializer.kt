/*
 * Reads and writes VastExtension as a two-element structure, index 0 for type and index 1 for
 * adVerifications, each tagged with its VAST XML name. The descriptor, childSerializers and both
 * coding directions must keep this index order. deserialize collects a bitmask of the elements it
 * met and leaves the presence check to VastExtension's constructor.
 */
package app.ads.render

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

@OptIn(InternalSerializationApi::class)
internal object VastExtensionSerializer : GeneratedSerializer<VastExtension> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.adsbynimbus.render.VastDocument.Extension", this, 2).apply {
        // pushAnnotation attaches to the element added just before it, so each annotation must
        // follow its own addElement; false marks the element as not optional.
        addElement("type", false)
        pushAnnotation(VastXmlName("type", 3))
        addElement("adVerifications", false)
        pushAnnotation(VastXmlName("AdVerifications", 3))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, AdVerificationsSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): VastExtension {
        var type: String? = null
        var adVerifications: AdVerifications? = null
        var i: Int

        val beginStructure = decoder.beginStructure(descriptor)
        // In sequential mode the format supplies every element in index order, so both are read
        // once and the mask is set to 3 directly.
        if (beginStructure.decodeSequentially()) {
            type = beginStructure.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            adVerifications = beginStructure.decodeNullableSerializableElement(descriptor, 1, AdVerificationsSerializer, null)
            i = 3
        } else {
            i = 0
            while (true) {
                // The loop ends at -1. An element seen twice is decoded again with the earlier
                // value passed as its previous value, and the mask only gains bits.
                val elementIndex = beginStructure.decodeElementIndex(descriptor)
                if (elementIndex == -1) break
                if (elementIndex != 0) {
                    if (elementIndex != 1) {
                        throw UnknownFieldException(elementIndex)
                    }
                    adVerifications = beginStructure.decodeNullableSerializableElement(descriptor, 1, AdVerificationsSerializer, adVerifications)
                    i = i or 2
                } else {
                    type = beginStructure.decodeNullableSerializableElement(descriptor, 0, String.serializer(), type)
                    i = i or 1
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // Input with only a type element ends with i = 1, and the constructor then throws a
        // missing-field error for adVerifications.
        return VastExtension(i, type, adVerifications)
    }

    override fun serialize(encoder: Encoder, value: VastExtension) {
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.type)
        beginStructure.encodeNullableSerializableElement(descriptor, 1, AdVerificationsSerializer, value.adVerifications)
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
