/*
 * Reads and writes CollegeDivision2 as a structure with one required element, "collegeDivision",
 * whose content goes through CollegeDivisionSerializer. The descriptor declares that element and a
 * "type" class discriminator. deserialize either reads the element directly in sequential mode or
 * walks element indices, and both paths close the structure before building the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.settings

import com.selterex.domain.model.league.CollegeDivision
import com.selterex.domain.model.league.CollegeDivisionSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonClassDiscriminator

public object CollegeDivisionWrapperSerializer : GeneratedSerializer<CollegeDivision2> {
    /**
     * Built lazily on first use, so the descriptor that refers to this object is created only
     * after the object itself exists.
     */
    override val descriptor: SerialDescriptor by lazy {
        PluginGeneratedSerialDescriptor("collegeDivision", this, 1).apply {
            addElement("collegeDivision", false)
            pushClassAnnotation(JsonClassDiscriminator("type"))
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(CollegeDivisionSerializer)

    override fun deserialize(decoder: Decoder): CollegeDivision2 {
        val composite = decoder.beginStructure(descriptor)

        var collegeDivision: CollegeDivision? = null
        val index: Int
        var isDecodable = composite.decodeSequentially()

        if (isDecodable) {
            collegeDivision = composite.decodeSerializableElement(descriptor, 0, CollegeDivisionSerializer, collegeDivision)
        } else {
            var idx = 0
            var elemIdx = 1
            // Loops until decodeElementIndex reports -1 for done; 0 is the only known index, and
            // any other index throws UnknownFieldException.
            while (elemIdx != 0) {
                val i3 = composite.decodeElementIndex(descriptor)
                if (i3 != -1) {
                    if (i3 != 0) {
                        throw UnknownFieldException(i3)
                    } else {
                        // Bit 0 records that the field was seen. An empty object leaves the mask
                        // at 0 and the value null, giving CollegeDivision2(0, null). A repeated
                        // key sets the same bit, and the later value wins.
                        idx = idx or 1
                        collegeDivision = composite.decodeSerializableElement(descriptor, 0, CollegeDivisionSerializer, collegeDivision)
                    }
                } else {
                    elemIdx = 0
                }
            }
            index = idx
            composite.endStructure(descriptor)
            return CollegeDivision2(index, collegeDivision)
        }
        composite.endStructure(descriptor)
        // Sequential decoding always reads element 0, so the mask is fixed at 1.
        return CollegeDivision2(1, collegeDivision)
    }

    override fun serialize(encoder: Encoder, value: CollegeDivision2) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, CollegeDivisionSerializer, value.collegeDivision)
        composite.endStructure(descriptor)
    }
}
