/*
 * Task that cancels a pushed stream. It requires a push handler, writes a reset for streamId with
 * code 9, then drops streamId from the connection's pushRequests under the connection lock. The
 * two constructors differ only in the kind they store, and a() runs the same steps for either
 * kind.
 */
package app.http2;

import java.io.IOException;
import java.util.List;

public final class HeadersTask extends rc.a_2 {
    public final int kind;
    public final Http2Connection connection;
    public final int streamId;
    public final List header;

    public HeadersTask(String name, Http2Connection http2Connection, int streamId, List list) {
        super(name, true);
        this.kind = 1;
        this.connection = http2Connection;
        this.streamId = streamId;
        this.header = list;
    }

    /**
     * The trailing boolean is ignored; choosing this overload sets kind to 0.
     */
    public HeadersTask(String name, Http2Connection http2Connection, int streamId, List list, boolean unused) {
        super(name, true);
        this.kind = 0;
        this.connection = http2Connection;
        this.streamId = streamId;
        this.header = list;
    }

    @Override
    public final long a() {
        switch (this.kind) {
            case 0:
                // getClass throws NullPointerException when no push handler is set, before
                // anything is written.
                this.connection.pushHandler.getClass();
                try {
                    if (false) {
                        throw ((IOException) null);
                    }
                    this.connection.writer.resetStream(this.streamId, 9);
                    // The removal comes after the write inside the try, so an IOException from the
                    // write skips it and is swallowed.
                    synchronized (this.connection) {
                        this.connection.pushRequests.remove(this.streamId);
                    }
                } catch (IOException ignored) {
                }
                return -1L;
            default:
                this.connection.pushHandler.getClass();
                try {
                    if (false) {
                        throw ((IOException) null);
                    }
                    this.connection.writer.resetStream(this.streamId, 9);
                    synchronized (this.connection) {
                        this.connection.pushRequests.remove(this.streamId);
                    }
                } catch (IOException ignored) {
                }
                return -1L;
        }
    }
}
