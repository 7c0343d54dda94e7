package app.mraid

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

/**
 * The opt-in is required because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to
 * the library's internal API.
 */
@OptIn(InternalSerializationApi::class)
public object OpenSerializer : GeneratedSerializer<Open> {
    /**
     * Declares one element, "data", at index 0; the false flag marks it as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("open", this, 1).apply {
        addElement("data", false)
    }

    /**
     * The array order must match the descriptor's element indices, so index 0 maps to the String
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: Open) {
        with(encoder.beginStructure(descriptor)) {
            encodeStringElement(descriptor, 0, value.data)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Open {
        // Bit 0 is set once "data" has been read.
        var bitField_var = 0
        var data: String? = null
        return with(decoder.beginStructure(descriptor)) {
            // When the format promises elements in declared order, element 0 is read directly
            // without asking for an index.
            if (decodeSequentially()) {
                data = decodeStringElement(descriptor, 0)
                bitField_var = bitField_var or 0x0001
            }
            else loop@ while (true) {
                // Otherwise elements are read in whatever order the input gives until DECODE_DONE;
                // an index other than 0 throws.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        data = decodeStringElement(descriptor, 0)
                        bitField_var = bitField_var or 0x0001
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // If the input never contained "data", bit 0 stays 0 and data is still null when
            // passed to Open.
            Open(bitField_var, data)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
