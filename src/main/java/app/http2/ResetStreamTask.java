/*
 * Task that runs one of three connection actions, picked by kind. Kind 0 writes a ping carrying
 * streamId and code with the flag true. Kind 1 forgets a push request without writing any frame.
 * Any other kind writes a reset for streamId with code as the status. Write failures in kind 0 and
 * the default branch fail the connection with codes 2 and 2, and every branch returns -1.
 */
package app.http2;

import java.io.IOException;

public final class ResetStreamTask extends rc.a_2 {
    public final int kind;
    public final Http2Connection connection;
    public final int streamId;
    public final int code;

    public ResetStreamTask(String name, Http2Connection http2Connection, int streamId, int code, int kind) {
        super(name, true);
        this.kind = kind;
        this.connection = http2Connection;
        this.streamId = streamId;
        this.code = code;
    }

    @Override
    public final long a() {
        switch (this.kind) {
            case 0:
                int pingStreamId = this.streamId;
                int pingCode = this.code;
                Http2Connection connection = this.connection;
                connection.getClass();
                try {
                    connection.writer.ping(pingStreamId, pingCode, true);
                } catch (IOException e) {
                    connection.fail(2, 2, e);
                }
                return -1L;
            case 1:
                // getClass throws NullPointerException if the connection has no push handler.
                this.connection.pushHandler.getClass();
                com.google.android.gms.internal.ads.b_2.q(this.code, "errorCode");
                // Removal holds the connection lock, as every pushRequests change in these tasks
                // does.
                synchronized (this.connection) {
                    this.connection.pushRequests.remove(this.streamId);
                }
                return -1L;
            default:
                Http2Connection http2Connection = this.connection;
                try {
                    if (false) {
                        throw ((IOException) null);
                    }
                    int resetStreamId = this.streamId;
                    int statusCode = this.code;
                    http2Connection.getClass();
                    // code is passed with the label statusCode to b_2.q before the reset frame is
                    // written.
                    com.google.android.gms.internal.ads.b_2.q(statusCode, "statusCode");
                    http2Connection.writer.resetStream(resetStreamId, statusCode);
                } catch (IOException e) {
                    http2Connection.fail(2, 2, e);
                }
                return -1L;
        }
    }
}
