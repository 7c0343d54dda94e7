/*
 * Holds one VAST Extension's type value and AdVerifications child, with a secondary constructor
 * that takes the serializer's seen-field bitmask.
 */
package app.ads.render

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = VastExtensionSerializer::class)
internal data class VastExtension(
    val type: String?,
    val adVerifications: AdVerifications?,
) {
    // both fields are required
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, type: String?, adVerifications: AdVerifications?) : this(type, adVerifications) {
        // Bit 1 marks type and bit 2 adVerifications; a mask of 1, for example, fails the check
        // and throws.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, VastExtensionSerializer.descriptor)
        }
    }

    override fun toString(): String = "Extension(type=$type, adVerifications=$adVerifications)"

    companion object
}
