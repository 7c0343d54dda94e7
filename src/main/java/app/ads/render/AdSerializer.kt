/*
 * Serializes Ad2 through a single required element, inlineAd, whose value is handled by
 * InlineAdSerializer.instance. deserialize opens a structure and reads the element in one of two
 * ways. In the sequential path the format hands over every element in order. Otherwise it polls
 * element indices until -1 and records what arrived in the seen bitmask. After closing the
 * structure it checks the mask before building Ad2. serialize writes the one element between
 * beginStructure and endStructure.
 */
package app.ads.render

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdSerializer : GeneratedSerializer<Ad2> {
    /**
     * Descriptor with one element at index 0. pushAnnotation attaches XmlSerialName to the element
     * added just before it, so inlineAd is read and written under the InLine name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.adsbynimbus.render.VastDocument.Ad", this, 1).apply {
            addElement("inlineAd", false)
            pushAnnotation(XmlSerialName("InLine", "", ""))
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(InlineAdSerializer.instance)

    override fun deserialize(decoder: Decoder): Ad2 {
        val descr = descriptor
        val composite = decoder.beginStructure(descr)
        // Starts at 1 because the sequential branch always decodes the element. The indexed branch
        // resets it to 0 and sets it again only when index 0 arrives.
        var seen = 1
        var slot0: InLine? = null
        if (composite.decodeSequentially()) {
            slot0 = composite.decodeSerializableElement(descr, 0, InlineAdSerializer.instance, null)
            seen = 1
        } else {
            seen = 0
            var index: Int
            do {
                index = composite.decodeElementIndex(descr)
                if (index != -1) {
                    // Index 0 is the only element, so any other index is rejected with an
                    // exception rather than skipped.
                    if (index != 0) throw UnknownFieldException(index)
                    seen = 1
                    // Passing the earlier slot0 lets the child serializer combine a repeated
                    // element with, or replace it by, the value already read.
                    slot0 = composite.decodeSerializableElement(descr, 0, InlineAdSerializer.instance, slot0)
                } else {
                    break
                }
            } while (true)
        }
        composite.endStructure(descr)
        // The only element is required
        if (1 != (seen and 1)) throwMissingFieldException(seen, 1, descr)
        // The !! cannot fail here: bit 1 is set only alongside an assignment from the child
        // serializer, and a missing bit has already thrown.
        return Ad2(slot0!!)
    }

    override fun serialize(encoder: Encoder, value: Ad2) {
        val element0 = value.inlineAd
        val descr = descriptor
        val output = encoder.beginStructure(descr)
        output.encodeSerializableElement(descr, 0, InlineAdSerializer.instance, element0)
        output.endStructure(descr)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
