/*
 * Watchdog whose j() calls closeLater(9) on the frame reader and, unless a ping is still
 * unanswered, queues a new ping task. Ping counters live on the owning connection and are read and
 * changed only under its lock, while the task is queued after the lock is released. checkTimeout
 * turns a true i() into a SocketTimeoutException.
 */
package app.http2;

import java.net.SocketTimeoutException;

public final class PingTimeoutWatchdog extends Dc.e_2 {
    public final FrameReader connection;

    public PingTimeoutWatchdog(FrameReader frameReader) {
        this.connection = frameReader;
    }

    @Override
    public final void j() {
        this.connection.closeLater(9);
        Http2Connection http2Connection = this.connection.owner;
        synchronized (http2Connection) {
            long received = http2Connection.pongsReceived;
            long sent = http2Connection.pingsSent;
            // a ping is already awaiting its reply
            if (received < sent) {
                return;
            }
            // Example: with pongsReceived 4 and pingsSent 4 the check passes, pingsSent becomes 5,
            // and the reply is due 1,000,000,000 ns (one second) from now. With pingsSent 5 and
            // pongsReceived 4 the method returns above.
            http2Connection.pingsSent = sent + 1;
            http2Connection.pongDeadline = System.nanoTime() + 1000000000;
        }
        rc.b_2 taskQueue = http2Connection.taskQueue;
        String str = http2Connection.connectionName + " ping";
        taskQueue.c(new qc.f_2(str, http2Connection, 3), 0L);
    }

    public final void checkTimeout() {
        try {
            if (i()) {
                throw new SocketTimeoutException("timeout");
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
