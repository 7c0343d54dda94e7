/*
 * Pairs an optional underlying property name with an underlying type, and toString prints both
 * fields by name.
 */
package Da

import bb.Name

class InlineClassRepresentation(
    val underlyingPropertyName: Name?,
    val underlyingType: vb.d_2
) : P() {

    override fun toString(): String =
        "InlineClassRepresentation(" +
                "underlyingPropertyName=$underlyingPropertyName, " +
                "underlyingType=$underlyingType" +
                ")"
}
