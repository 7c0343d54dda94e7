/*
 * Converts a LegendItem to and from a JSON array of strings by delegating to a list-of-strings
 * serializer. Decoding accepts arrays of any length and fills missing parts with empty strings.
 */
package com.selterex.domain.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Encodes a legend item as a list of strings: label first, description last
object LegendValueSerializer : KSerializer<LegendItem> {
    private val delegateSerializer = ListSerializer(String.serializer())
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "com.selterex.domain.response.LegendItem",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): LegendItem {
        val listValue = decoder.decodeSerializableValue(delegateSerializer)
        // Any middle elements are dropped: ["a","b","c"] gives label "a" and description "c",
        // ["x"] sets both to "x", and [] leaves both empty.
        return LegendItem(
            label = listValue.firstOrNull() ?: "",
            description = listValue.lastOrNull() ?: ""
        )
    }

    override fun serialize(encoder: Encoder, value: LegendItem) {
        encoder.encodeSerializableValue(
            delegateSerializer, listOf(value.label, value.description)
        )
    }
}
