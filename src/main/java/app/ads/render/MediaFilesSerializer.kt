/*
 * Serializes MediaFiles through a single required element, mediaFiles. That element is encoded
 * with the list serializer stored at MediaFiles.serializers[0]. deserialize reads the list
 * sequentially or by polling element indices until -1, and marks its presence in the seen bitmask.
 * After endStructure, the missing-field check runs, and only then is MediaFiles built. serialize
 * looks up the same list serializer and writes the list between beginStructure and endStructure.
 * Both directions therefore share one serializer instance.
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
internal object MediaFilesSerializer : GeneratedSerializer<MediaFiles> {
    /**
     * The XmlSerialName pushed after addElement applies to mediaFiles. The list element is
     * therefore named MediaFile, so each MediaFile entry sits directly under the parent rather
     * than inside its own wrapper tag.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.adsbynimbus.render.VastDocument.MediaFiles", this, 1).apply {
            addElement("mediaFiles", false)
            pushAnnotation(XmlSerialName("MediaFile", "", ""))
        }

    /**
     * Reuses the companion's list serializer, so the descriptor and both codec directions agree on
     * one instance.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(MediaFiles.serializers[0])
    override fun deserialize(decoder: Decoder): MediaFiles {
        val descr = descriptor
        val composite = decoder.beginStructure(descr)
        // Array fetched once and indexed at 0 in both branches below.
        val array = MediaFiles.serializers
        // Starts at 1 for the sequential branch. The indexed branch sets it only when index 0
        // appears.
        var seen = 1
        var slot0: List<MediaFile>? = null
        if (composite.decodeSequentially()) {
            slot0 = composite.decodeSerializableElement(descr, 0, array[0], null)
            seen = 1
        } else {
            seen = 0
            var index: Int
            do {
                index = composite.decodeElementIndex(descr)
                if (index != -1) {
                    // Any index other than 0 is unknown to this one-element descriptor and throws.
                    if (index != 0) throw UnknownFieldException(index)
                    seen = 1
                    // The earlier list is passed as the previous value, so a repeated element lets
                    // the list serializer merge or replace it.
                    slot0 = composite.decodeSerializableElement(descr, 0, array[0], slot0)
                } else {
                    break
                }
            } while (true)
        }
        composite.endStructure(descr)
        // The only element is required
        if (1 != (seen and 1)) throwMissingFieldException(seen, 1, descr)
        // bit 1 implies slot0 was assigned a decoded list, so the !! holds once the mask check
        // passes.
        return MediaFiles(slot0!!)
    }

    override fun serialize(encoder: Encoder, value: MediaFiles) {
        val element0 = value.mediaFiles
        val descr = descriptor
        val output = encoder.beginStructure(descr)
        output.encodeSerializableElement(descr, 0, MediaFiles.serializers[0], element0)
        output.endStructure(descr)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
