/*
 * Wraps an XmlResourceParser while vector resources are read. It accumulates the
 * configuration-change bits of every TypedArray read through it, so config reports which
 * configuration changes affect the result. Equality and hashing use only the parser and the
 * accumulated bits.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import attrs.AttributeChecker
import scratch.ScratchBuffer

class VectorXmlParser(
    @JvmField val xmlParser: XmlResourceParser,
) {
    @JvmField
    var config: Int = 0

    @JvmField
    val floatBuffer: ScratchBuffer = ScratchBuffer(14).apply { values = FloatArray(64) }

    fun addConfigChanges(bits: Int) {
        // Bits only ever accumulate. For example, reading arrays with masks 0x1 and then 0x4
        // leaves config at 0x5.
        config = config or bits
    }

    fun getNamedFloat(typedArray: TypedArray, name: String, resId: Int, default: Float): Float {
        // When the XML lacks the named attribute, the default is returned without consulting the
        // array.
        val result = if (AttributeChecker.hasAttribute(xmlParser, name)) {
            typedArray.getFloat(resId, default)
        } else {
            default
        }
        // The array's changing configurations are added even when the default was used.
        addConfigChanges(typedArray.changingConfigurations)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VectorXmlParser) {
            return false
        }
        return xmlParser == other.xmlParser && config == other.config
    }

    override fun hashCode(): Int = xmlParser.hashCode() * 31 + config.hashCode()

    override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
