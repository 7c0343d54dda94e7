package com.selterex.domain.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an enum entry as its @SerialName code (or its name when it has none) and reads any code
 * that no entry has as [defaultValue], so a new value on the server does not fail the decode.
 */
open class EnumIgnoreUnknownSerializer<T : Enum<T>>(values: List<T>, private val defaultValue: T) : KSerializer<T> {
    private val codes: Map<T, String> = values.associateWith { entry ->
        entry.declaringJavaClass.getField(entry.name).getAnnotation(SerialName::class.java)?.value ?: entry.name
    }
    private val byCode: Map<String, T> = codes.entries.associate { (entry, code) -> code to entry }

    override val descriptor = PrimitiveSerialDescriptor(defaultValue.declaringJavaClass.name, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): T = byCode[decoder.decodeString()] ?: defaultValue

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(codes.getValue(value))
}
