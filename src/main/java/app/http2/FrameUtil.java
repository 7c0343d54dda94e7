package app.http2;

import java.io.IOException;

public abstract class FrameUtil {
    public static int unpaddedLength(int length, int flags, int padding) throws IOException {
        // flag 0x8 marks a padded frame whose first byte holds the pad length
        if ((flags & 8) != 0) {
            length--;
        }
        // Example: length 10 with the padded flag and padding 3 gives 9 - 3 = 6. Padding 10
        // throws.
        if (padding <= length) {
            return length - padding;
        }
        throw new IOException(com.google.android.gms.internal.ads.b_2.d(padding, length, "PROTOCOL_ERROR padding ", " > remaining length "));
    }
}
