/*
 * Holds a decoded image together with a flag for whether decoding scaled it down.
 */
package image.decode

data class DecodeResult(val image: q4.j, val isSampled: Boolean)
