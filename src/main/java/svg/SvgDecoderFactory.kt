/*
 * Accepts a decode request when its MIME type is image/svg+xml, or failing that when the source
 * bytes look like SVG, and then builds an SvgDecoder over the same source; in every other case a
 * returns null.
 */
package svg

import E4.m_2
import image.decode.i_2
import image.decode.j
import image.decode.p_2

class SvgDecoderFactory : i_2 {
    override fun a(
        result: v4.i_2,
        options: m_2,
    ): j? {
        val matchesMimeType = result.b == "image/svg+xml"
        val source = result.a
        // The byte scan runs only when the MIME type does not match, because the MIME check comes
        // first.
        if (!matchesMimeType && !isSvg(source)) return null
        return SvgDecoder(source, options)
    }

    // Checks the leading bytes, then searches for the SVG tag within the first 1024 bytes.
    private fun isSvg(source: p_2): Boolean {
        val buffered = source.source()
        if (!buffered.k0(0L, SvgSignatures.PREFIX)) return false
        val svgTag = SvgSignatures.SVG_TAG
        val tagBytes = svgTag.a
        // This guard makes sure tagBytes[0] exists before the scan uses it as the search byte.
        if (tagBytes.size <= 0) {
            throw IllegalArgumentException("bytes is empty")
        }
        val firstByte = tagBytes[0]
        // For an n-byte tag the search bound is 1024 − n, so a tag found before the bound still
        // ends inside the first 1024 bytes.
        val lastIndex = 1024L - tagBytes.size
        var fromIndex = 0L
        while (fromIndex < lastIndex) {
            val index = buffered.w(firstByte, fromIndex, lastIndex)
            if (index == -1L) return false
            if (buffered.k0(index, svgTag)) return true
            // On a mismatch the scan resumes one byte past the candidate, so overlapping positions
            // are still tried.
            fromIndex = index + 1L
        }
        return false
    }
}
