/*
 * Frames each write as an HTTP chunk on the codec's sink: the byte count in hexadecimal, CRLF, the
 * bytes, then CRLF, so 26 bytes become "1a", CRLF, data, CRLF. Closing writes the terminating zero
 * chunk once, detaches and clears the sink's timeout, then sets the codec state to 3.
 */
package app.transport.http1

import okio.Buffer
import okio.ForwardingTimeout
import okio.Sink
import okio.Timeout

/** An HTTP chunked encoding body.  */
internal class ChunkedSink(
    private val connection: Http1Codec,
) : Sink {
    private val ioTimeout: ForwardingTimeout = ForwardingTimeout(connection.sink.timeout())
    private var closed: Boolean = false

    override fun timeout(): Timeout = ioTimeout

    override fun write(
        source: Buffer,
        byteCount: Long,
    ) {
        check(!closed) { "closed" }
        // Skipped because a zero-size chunk would end the body.
        if (byteCount == 0L) return

        connection.sink.writeHexadecimalUnsignedLong(byteCount)
        connection.sink.writeUtf8("\r\n")
        connection.sink.write(source, byteCount)
        connection.sink.writeUtf8("\r\n")
    }

    @Synchronized
    override fun flush() {
        if (closed) return
        connection.sink.flush()
    }

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true
        connection.sink.writeUtf8("0\r\n\r\n")
        val oldDelegate = ioTimeout.delegate
        ioTimeout.setDelegate(Timeout.NONE)
        oldDelegate.clearDeadline()
        oldDelegate.clearTimeout()
        connection.state = 3
    }
}
