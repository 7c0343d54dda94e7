/*
 * Stream handler that calls close on each frame reader with null and code 8.
 */
package app.http2;

public final class ReplyTask extends Task2 {
    @Override
    public final void onStream(FrameReader frameReader) {
        frameReader.close(null, 8);
    }
}
