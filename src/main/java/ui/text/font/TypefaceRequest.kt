/*
 * Describes one typeface lookup as a value: family, weight, style, synthesis and a resource loader
 * cache key. equals and hashCode use all five fields, so requests with the same values match.
 * toString spells out the style and synthesis codes by name.
 */
package ui.text.font

class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false

        // The family and cache key are compared with ==, so two nulls match.
        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fontFamily?.hashCode() ?: 0
        // Hashes the weight by its integer, the same value FontWeight.hashCode returns.
        result = 31 * result + fontWeight.weight
        result = 31 * result + fontStyle
        result = 31 * result + fontSynthesis
        // For example, a null family, weight 400, style 0, synthesis 0 and a null key give 400,
        // then 12400, then 384400, then 11916400.
        result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TypefaceRequest(" +
            "fontFamily=$fontFamily, " +
            "fontWeight=$fontWeight, " +
            "fontStyle=" +
                when (fontStyle) {
                    0 -> "Normal"
                    1 -> "Italic"
                    else -> "Invalid"
                } +
            ", fontSynthesis=" +
                when (fontSynthesis) {
                    0 -> "None"
                    1 -> "Weight"
                    2 -> "Style"
                    // 65535 prints All; any unlisted value, such as 3, prints Invalid.
                    65535 -> "All"
                    else -> "Invalid"
                } +
            ", resourceLoaderCacheKey=$resourceLoaderCacheKey" +
            ")"
    }
}
