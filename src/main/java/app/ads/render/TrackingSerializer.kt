/*
 * Converts Tracking to and from a structured format with two elements: the required url, marked as
 * a CDATA text value, and the optional event attribute. Serialize always writes the url, and
 * writes the event only when it is present or the format asks for defaults. Deserialize collects
 * both in a bit mask and only requires the url.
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
object TrackingSerializer : GeneratedSerializer<Tracking> {

    /**
     * eventString is added as optional, matching its null default, and its annotations bind to it
     * because they follow its addElement.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.adsbynimbus.render.VastDocument.Tracking", this, 2).apply {
        addElement("url", false)
        pushAnnotation(ElementCDATA())
        pushAnnotation(ElementValue())
        pushAnnotation(ElementVastUrl())
        addElement("eventString", true)
        pushAnnotation(ElementName("event"))
        pushAnnotation(ElementNode(false))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer.nullable)
    }

    override fun serialize(encoder: Encoder, value: Tracking) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.url)
        // A null event is left out unless the format asks for default values to be encoded.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.eventString != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.eventString)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Tracking {
        var url: String? = null
        // Bit 1 records the url and bit 2 the event.
        var seen: Int = 0
        var eventString: String? = null
        var done: Boolean = false
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {

            url = input.decodeStringElement(descriptor, 0)
            eventString = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), eventString)
            // Sequential reading supplies both elements, so the mask becomes 1+2 = 3.
            seen = 3

        } else {
            while (!done) {

                // Any other index except DECODE_DONE throws UnknownFieldException.
                val decodeIndex: Int = input.decodeElementIndex(descriptor)
                when (decodeIndex) {
                    CompositeDecoder.DECODE_DONE -> {

                        done = true

                    }
                    0 -> {

                        url = input.decodeStringElement(descriptor, 0)
                        seen = seen or 1

                    }
                    1 -> {

                        eventString = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), eventString)
                        seen = seen or 2

                    }
                    else -> throw UnknownFieldException(decodeIndex)
                }

            }

        }

        input.endStructure(descriptor)
        // The url element is required
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // url!! cannot throw once the check has passed, since bit 1 is only set right after url is
        // assigned.
        val value = Tracking(url!!, eventString)
        return value
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
