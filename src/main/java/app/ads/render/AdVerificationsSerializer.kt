/*
 * Converts AdVerifications to and from a structured format as a single required element holding
 * the list of AdVerification entries, named Verification. Serialize writes the list through the
 * serializer kept at AdVerifications.serializers[0]. Deserialize reads it either in one sequential
 * step or through the decoder's index loop, and fails if the list never arrives.
 */
package app.ads.render

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AdVerificationsSerializer : GeneratedSerializer<AdVerifications> {

    /**
     * There is one element and it is not optional; the name annotation follows addElement, so it
     * binds to that element.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.adsbynimbus.render.VastDocument.AdVerifications", this, 1).apply {
        addElement("adVerification", false)
        pushAnnotation(ElementName("Verification"))
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(AdVerifications.serializers[0] as KSerializer<List<AdVerification>>)

    override fun serialize(encoder: Encoder, value: AdVerifications) {
        val output = encoder.beginStructure(descriptor)
        // The list is non-null, so it is written with the non-nullable element call.
        output.encodeSerializableElement(descriptor, 0, AdVerifications.serializers[0] as KSerializer<List<AdVerification>>, value.adVerification)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AdVerifications {
        var adVerification: List<AdVerification>? = null
        // Bit 1 records that the list was decoded.
        var seen: Int = 0
        var done: Boolean = false
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers = AdVerifications.serializers

        if (input.decodeSequentially()) {

            adVerification = input.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<AdVerification>>, adVerification)
            seen = 1

        } else {
            while (!done) {

                // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
                val decodeIndex: Int = input.decodeElementIndex(descriptor)
                when (decodeIndex) {
                    CompositeDecoder.DECODE_DONE -> {

                        done = true

                    }
                    0 -> {

                        // The list decoded so far is passed as the previous value, and the decoder
                        // decides whether a repeat replaces or extends it.
                        adVerification = input.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<AdVerification>>, adVerification)
                        seen = seen or 1

                    }
                    else -> throw UnknownFieldException(decodeIndex)
                }

            }

        }

        input.endStructure(descriptor)
        // The adVerification element is required
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // The !! cannot fail here: the check above throws unless bit 1 is set, and bit 1 is only
        // set right after a non-null list is assigned.
        return AdVerifications(adVerification!!)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
