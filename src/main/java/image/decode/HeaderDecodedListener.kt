/*
 * Sets up ImageDecoder once the source header is known. It computes a target size from the request
 * and applies it when scaling down, or when the request's d is EXACT. It then chooses the
 * allocator, memory policy, color space and premultiplication from the request options. The
 * downsampling flag is written into the BooleanRef that BitmapDecoder reads after decodeBitmap
 * returns.
 */
package image.decode

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.ImageDecoder.OnHeaderDecodedListener
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

internal class HeaderDecodedListener(private val decoder: BitmapDecoder, private val sampledFlag: Ref.BooleanRef):
    OnHeaderDecodedListener {
    override fun onHeaderDecoded(
        imageDecoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source
    ) {
        val srcWidth = info.size.width
        val srcHeight = info.size.height
        val options = decoder.request
        val dstSize = k5.a_2.e(srcWidth, srcHeight, options.b, options.c, q4.m_2.e(options, E4.h_2.b) as F4.h_2)
        // Width and height are packed into the high and low 32 bits.
        val dstWidth = (dstSize shr 32).toInt()
        // E.g. packed 0x0000028000000x1E0 form 0x00000280_000001E0 gives width 640 and height 480.
        val dstHeight = (dstSize and 0xFFFFFFFF).toInt()
        // Non-positive source dimensions, or a target equal to the source, skip resizing and leave
        // the flag false.
        if (srcWidth > 0 && srcHeight > 0 && (srcWidth != dstWidth || srcHeight != dstHeight)) {
            val multiplier = k5.a_2.f(srcWidth, srcHeight, dstWidth, dstHeight, options.c)
            sampledFlag.element = multiplier < 1.0
            // An upscaling multiplier above 1 leaves the flag false and is applied only when the
            // request's d is EXACT.
            if (sampledFlag.element || decoder.request.d == F4.d_2.EXACT) {
                // E.g. 4000x3000 with multiplier 0.25 gives a target of 1000x750.
                val targetWidth = (srcWidth * multiplier).roundToInt()
                val targetHeight = (multiplier * srcHeight).roundToInt()
                imageDecoder.setTargetSize(targetWidth, targetHeight)
            }
        }
        imageDecoder.setOnPartialImageListener(PartialImageListener())
        val requestOptions = decoder.request
        // Only a HARDWARE config selects the hardware allocator; every other config, including
        // null, uses software.
        imageDecoder.allocator = when (E4.i_2.a(requestOptions)) {
            Bitmap.Config.HARDWARE -> ImageDecoder.ALLOCATOR_HARDWARE
            else -> ImageDecoder.ALLOCATOR_SOFTWARE
        }
        imageDecoder.memorySizePolicy = when {
            !(q4.m_2.e(requestOptions, E4.i_2.g)) ->
                ImageDecoder.MEMORY_POLICY_DEFAULT
            else -> ImageDecoder.MEMORY_POLICY_LOW_RAM
        }
        q4.m_2.e(requestOptions, E4.i_2.c)?.let {
            imageDecoder.setTargetColorSpace(it)}
        imageDecoder.setUnpremultipliedRequired(!(q4.m_2.e(requestOptions, E4.i_2.d)))
    }
}
