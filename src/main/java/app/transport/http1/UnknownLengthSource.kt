/*
 * Reads a body that ends only at the end of the codec's source. The first -1 finishes the body and
 * sets inputExhausted, so later reads return -1 without touching the source.
 */
package app.transport.http1

import okio.Buffer

/** An HTTP message body terminated by the end of the underlying stream.  */
internal class UnknownLengthSource(
    codec: Http1Codec,
) : AbstractSource(codec) {
    private var inputExhausted: Boolean = false

    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (inputExhausted) return -1

        val read = super.read(sink, byteCount)
        if (read == -1L) {
            inputExhausted = true
            finishSource()
            return -1
        }
        return read
    }

    override fun close() {
        if (closed) return

        // An early close still finishes the body.
        if (!inputExhausted) {
            finishSource()
        }

        closed = true
    }
}
