/*
 * Decodes an image with the platform ImageDecoder while holding a semaphore permit.
 * HeaderDecodedListener picks the size and bitmap options and records in a shared flag whether the
 * image was scaled down. The flag is returned in DecodeResult.
 */
package image.decode

import android.graphics.ImageDecoder
import kotlinx.coroutines.sync.Semaphore
import kotlin.jvm.internal.Ref

class BitmapDecoder(
    val source: ImageDecoder.Source,
    val closeable: AutoCloseable,
    val request: E4.m_2,
    val dispatcher: Semaphore
) : Decoder {
    override suspend fun decode(): DecodeResult  {
        dispatcher.acquire()
        try {
            // use closes the closeable on return or exception, before finally releases the permit.
            closeable.use {
                val sampledFlag = Ref.BooleanRef()
                val drawable = ImageDecoder.decodeBitmap(source, HeaderDecodedListener(this, sampledFlag))
                return DecodeResult(q4.a_2(drawable), sampledFlag.element)
            }
        } finally {
            dispatcher.release()
        }
    }

}
