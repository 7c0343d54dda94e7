/*
 * Task that passes increment to source.C0, then writes a reset for streamId with code 9 and
 * removes streamId from the connection's pushRequests under the connection lock. A push handler is
 * required before any of this. An IOException from any step is swallowed and skips the steps after
 * it, and a() returns -1.
 */
package app.http2;

import java.io.IOException;

public final class WindowUpdateTask extends rc.a_2 {
    public final Http2Connection connection;
    public final int streamId;
    public final Dc.h_2 source;
    public final int increment;

    public WindowUpdateTask(String name, Http2Connection http2Connection, int streamId, Dc.h_2 source, int increment, boolean unused) {
        super(name, true);
        this.connection = http2Connection;
        this.streamId = streamId;
        this.source = source;
        this.increment = increment;
    }

    @Override
    public final long a() {
        try {
            if (false) {
                throw ((IOException) null);
            }
            this.connection.pushHandler.getClass();
            this.source.C0(this.increment);
            this.connection.writer.resetStream(this.streamId, 9);
            synchronized (this.connection) {
                this.connection.pushRequests.remove(this.streamId);
            }
        } catch (IOException ignored) {
        }
        return -1L;
    }
}
