/*
 * Task that writes a window update adding increment for streamId through the connection's writer.
 * An IOException from the write is not rethrown; it fails the whole connection with codes 2 and 2
 * and the exception. a() returns -1 in both cases.
 */
package app.http2;

import java.io.IOException;

public final class PingTask extends rc.a_2 {
    public final Http2Connection connection;
    public final int streamId;
    public final long increment;

    public PingTask(String name, Http2Connection http2Connection, int streamId, long increment) {
        super(name, true);
        this.connection = http2Connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final long a() {
        Http2Connection http2Connection = this.connection;
        try {
            http2Connection.writer.windowUpdate(this.streamId, this.increment);
            return -1L;
        } catch (IOException e) {
            http2Connection.fail(2, 2, e);
            return -1L;
        }
    }
}
