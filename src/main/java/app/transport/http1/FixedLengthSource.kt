/*
 * Reads a body of exactly bytesRemaining bytes, counting down after each read and finishing the
 * body at zero. An early end of stream, or a close whose discard fails, stops new exchanges on the
 * stream allocation.
 */
package app.transport.http1

import app.transport.Util
import okio.Buffer
import java.net.ProtocolException

/** An input stream for the body of an HTTP connection.  */
internal class FixedLengthSource(
    codec: Http1Codec,
    private var bytesRemaining: Long,
) : AbstractSource(codec) {
    init {
        // An empty body is finished right away.
        if (bytesRemaining == 0L) finishSource()
    }

    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (bytesRemaining == 0L) return -1

        // Never requests past the body's end: with 10 bytes left and a request of 8192, only 10
        // are asked for.
        val read = super.read(sink, minOf(bytesRemaining, byteCount))
        if (read == -1L) {
            codec.streamAllocation.noNewExchanges()
            val e = ProtocolException("unexpected end of stream")
            finishSource()
            throw e
        }

        bytesRemaining -= read
        if (bytesRemaining == 0L) {
            finishSource()
        }
        return read
    }

    override fun close() {
        if (closed) return

        if (bytesRemaining != 0L && !Util.discard(this)) {
            codec.streamAllocation.noNewExchanges()
            finishSource()
        }

        closed = true
    }
}
