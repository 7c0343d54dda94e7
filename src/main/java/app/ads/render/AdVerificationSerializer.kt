/*
 * Converts AdVerification to and from a structured format through four indexed elements. The
 * descriptor fixes their names, order and annotations, childSerializers and serialize use the same
 * index order, and deserialize rebuilds the object. Deserialize either reads all four in order
 * when the decoder asks for sequential reading, or loops over whatever indices the decoder reports
 * and records each one in a bit mask. The list serializer comes from
 * AdVerification.serializers[0], so that slot must be filled before any encoding or decoding.
 */
package app.ads.render

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AdVerificationSerializer : GeneratedSerializer<AdVerification> {

    /**
     * Capacity 4 must match the number of addElement calls. Each pushAnnotation attaches to the
     * element added just before it, so moving a line moves its annotation to another element. All
     * four elements are marked not optional, so each must be present on decode even though its
     * value may be null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.adsbynimbus.render.VastDocument.AdVerification", this, 4).apply {
        addElement("javascriptResource", false)
        pushAnnotation(ElementName("JavaScriptResource"))
        addElement("trackingEvents", false)
        pushAnnotation(ElementName("TrackingEvents"))
        addElement("vendor", false)
        pushAnnotation(ElementName("vendor"))
        addElement("verificationParameters", false)
        pushAnnotation(ElementCDATA())
        pushAnnotation(ElementName("VerificationParameters"))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // Order must match descriptor indices 0 to 3; the list entry is an unchecked cast of the
        // shared slot.
        return arrayOf(
            (AdVerification.serializers[0] as KSerializer<List<StaticResource>>).nullable,
            TrackingEventsSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: AdVerification) {
        // Every element is written in index order, including null ones.
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, AdVerification.serializers[0] as KSerializer<List<StaticResource>>, value.javascriptResource)
        output.encodeNullableSerializableElement(descriptor, 1, TrackingEventsSerializer, value.trackingEvents)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.vendor)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.verificationParameters)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AdVerification {
        var javascriptResource: List<StaticResource>? = null
        // Bit mask of decoded elements: 1 is the script list, 2 tracking events, 4 vendor and 8
        // verification parameters.
        var seen: Int = 0
        var trackingEvents: TrackingEvents? = null
        var vendor: String? = null
        var verificationParameters: String? = null
        var done: Boolean = false
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers = AdVerification.serializers

        if (input.decodeSequentially()) {

            javascriptResource = input.decodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<StaticResource>>, javascriptResource)
            trackingEvents = input.decodeNullableSerializableElement(descriptor, 1, TrackingEventsSerializer, trackingEvents)
            vendor = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), vendor)
            verificationParameters = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), verificationParameters)
            // Sequential reading covers all four indices, so the mask is set to 1+2+4+8 = 15 in
            // one step.
            seen = 15

        } else {
            while (!done) {

                // Any index outside 0 to 3, other than DECODE_DONE, throws UnknownFieldException.
                val decodeIndex: Int = input.decodeElementIndex(descriptor)
                when (decodeIndex) {
                    CompositeDecoder.DECODE_DONE -> {

                        done = true

                    }
                    0 -> {

                        // The current value is passed as the previous value, so the decoder
                        // decides whether a repeated element replaces or extends it.
                        javascriptResource = input.decodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<StaticResource>>, javascriptResource)
                        seen = seen or 1

                    }
                    1 -> {

                        trackingEvents = input.decodeNullableSerializableElement(descriptor, 1, TrackingEventsSerializer, trackingEvents)
                        seen = seen or 2

                    }
                    2 -> {

                        vendor = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), vendor)
                        seen = seen or 4

                    }
                    3 -> {

                        verificationParameters = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), verificationParameters)
                        seen = seen or 8

                    }
                    else -> throw UnknownFieldException(decodeIndex)
                }

            }

        }

        input.endStructure(descriptor)
        // All four elements are required
        if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
        return AdVerification(javascriptResource, trackingEvents, vendor, verificationParameters)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
