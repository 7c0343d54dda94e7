package app.transport.http1

import okio.Buffer
import okio.ForwardingTimeout
import okio.Source
import okio.Timeout
import java.io.IOException

internal abstract class AbstractSource internal constructor(
    val codec: Http1Codec,
) : Source {
    /**
     * Wraps the codec's source timeout so that finishSource can detach this body from it without
     * replacing the codec's own Timeout.
     */
    protected val ioTimeout: ForwardingTimeout = ForwardingTimeout(codec.source.timeout())
    protected var closed: Boolean = false

    /**
     * Marks the body as finished and detaches the timeout. Does nothing if the body is already finished.
     */
    protected fun finishSource() {
        // 6: body already finished, 5: body is being read.
        when (codec.state) {
            6 -> return
            5 -> Unit
            else -> throw IllegalStateException("state: ${codec.state}")
        }
        // The wrapper is detached before the old delegate is cleared, so this body's deadline does
        // not carry over to later reads of codec.source.
        val oldDelegate = ioTimeout.delegate
        ioTimeout.setDelegate(Timeout.NONE)
        oldDelegate.clearDeadline()
        oldDelegate.clearTimeout()
        codec.state = 6
    }

    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long =
        try {
            codec.source.read(sink, byteCount)
        } catch (e: IOException) {
            // After a failed read the stream position is unknown, so the connection takes no new
            // exchanges.
            codec.streamAllocation.noNewExchanges()
            finishSource()
            throw e
        }

    final override fun timeout(): Timeout = ioTimeout
}
