/*
 * Converts AnalyticsRequest to and from kotlinx.serialization formats under the keys "d", "s", "v"
 * and "p". The descriptor fixes their indices at 0 to 3, and childSerializers, deserialize and
 * serialize all address elements by those indices. Decoding records each key it reads as a bit in
 * one int and rejects input that lacks a required key. Encoding writes the keys in index order.
 * The suppression lets the file reach library members that are not otherwise visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AnalyticsRequestSerializer : GeneratedSerializer<AnalyticsRequest> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.selterex.domain.request.AnalyticsRequest", this, 4)
        // Call order assigns indices, from "d" at 0 through "p" at 3, so reordering these lines
        // breaks every index below. The flag marks an element optional, and only "v" is optional.
        pluginGeneratedSerialDescriptor.addElement("d", false)
        pluginGeneratedSerialDescriptor.addElement("s", false)
        pluginGeneratedSerialDescriptor.addElement("v", true)
        pluginGeneratedSerialDescriptor.addElement("p", false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entry i must serialize element i, because the descriptor built with this object takes
        // its element descriptors from this array.
        return arrayOf(String.serializer(), String.serializer(), Int.serializer(), AnalyticsRequest.adPriceEventsSerializer.value)
    }

    override fun deserialize(decoder: Decoder): AnalyticsRequest {
        val descriptor2 = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor2)
        var debugId: String? = null
        var sessionId: String? = null
        var version = 0
        var adPriceEvents: List<AdPriceEvent>? = null
        var seen = 0
        // In sequential mode all four elements arrive in index order, so each is read by its index
        // and seen becomes 15, which sets bits 0 to 3.
        if (compositeDecoder.decodeSequentially()) {
            debugId = compositeDecoder.decodeStringElement(descriptor2, 0)
            sessionId = compositeDecoder.decodeStringElement(descriptor2, 1)
            version = compositeDecoder.decodeIntElement(descriptor2, 2)
            adPriceEvents = compositeDecoder.decodeSerializableElement(descriptor2, 3, AnalyticsRequest.adPriceEventsSerializer.value, null)
            seen = 15
        } else {
            var decoding = true
            while (decoding) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor2)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        debugId = compositeDecoder.decodeStringElement(descriptor2, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        sessionId = compositeDecoder.decodeStringElement(descriptor2, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        version = compositeDecoder.decodeIntElement(descriptor2, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        // The list read so far is passed as the previous value, so a repeated "p"
                        // key is decoded against it rather than from null.
                        adPriceEvents = compositeDecoder.decodeSerializableElement(descriptor2, 3, AnalyticsRequest.adPriceEventsSerializer.value, adPriceEvents)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor2)
        // "d", "s" and "p" are required; a missing "v" falls back to 1.
        if (11 != (seen and 11)) {
            // Example: input with only "d" and "p" gives seen 9; 9 and 11 is 9, not 11, so the
            // missing "s" is reported.
            throwMissingFieldException(seen, 11, descriptor2)
        }
        // Bits 0, 1 and 3 guarantee that the asserted locals were set. When bit 4 is clear,
        // version still holds its starting 0, and that value is not used.
        return AnalyticsRequest(debugId!!, sessionId!!, if ((seen and 4) == 0) 1 else version, adPriceEvents!!)
    }

    override fun serialize(encoder: Encoder, value: AnalyticsRequest) {
        val descriptor2 = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor2)
        compositeEncoder.encodeStringElement(descriptor2, 0, value.debugId)
        compositeEncoder.encodeStringElement(descriptor2, 1, value.sessionId)
        // The version is skipped while it holds its default, unless defaults are encoded.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor2, 2) || value.version != 1) {
            compositeEncoder.encodeIntElement(descriptor2, 2, value.version)
        }
        compositeEncoder.encodeSerializableElement(descriptor2, 3, AnalyticsRequest.adPriceEventsSerializer.value, value.adPriceEvents)
        compositeEncoder.endStructure(descriptor2)
    }
}
