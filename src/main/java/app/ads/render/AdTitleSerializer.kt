/*
 * Serializes AdTitle as one required string element named value. deserialize reads that string
 * either sequentially or by polling indices until -1, and tracks its presence in a one-bit mask.
 * After endStructure, a missing value raises throwMissingFieldException. This happens even though
 * the AdTitle constructor has a default, because the element is declared non-optional. serialize
 * writes the string between beginStructure and endStructure.
 */
package app.ads.render

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdTitleSerializer : GeneratedSerializer<AdTitle> {
    /**
     * One element at index 0, declared required. The ThemeMigrationContinuation annotation is
     * attached to value because pushAnnotation targets the last added element.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.adsbynimbus.render.VastDocument.AdTitle", this, 1).apply {
            addElement("value", false)
            pushAnnotation(ThemeMigrationContinuation())
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
    override fun deserialize(decoder: Decoder): AdTitle {
        val descr = descriptor
        val composite = decoder.beginStructure(descr)
        // Set to 1 up front for the sequential branch. The indexed branch starts from 0.
        var seen = 1
        var slot0: String? = null
        if (composite.decodeSequentially()) {
            slot0 = composite.decodeStringElement(descr, 0)
            seen = 1
        } else {
            seen = 0
            var index: Int
            do {
                index = composite.decodeElementIndex(descr)
                if (index != -1) {
                    // Only index 0 is known, so any other index throws UnknownFieldException.
                    if (index != 0) throw UnknownFieldException(index)
                    seen = 1
                    // A repeated value element simply overwrites the earlier string, because no
                    // previous value is passed in.
                    slot0 = composite.decodeStringElement(descr, 0)
                } else {
                    break
                }
            } while (true)
        }
        composite.endStructure(descr)
        // The only element is required
        if (1 != (seen and 1)) throwMissingFieldException(seen, 1, descr)
        // Safe to unwrap, since bit 1 is set only after slot0 receives a decoded string.
        return AdTitle(slot0!!)
    }

    override fun serialize(encoder: Encoder, value: AdTitle) {
        val element0 = value.value
        val descr = descriptor
        val output = encoder.beginStructure(descr)
        output.encodeStringElement(descr, 0, element0)
        output.endStructure(descr)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
