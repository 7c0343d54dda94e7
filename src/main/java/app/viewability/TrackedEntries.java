/*
 * Each instance starts with its own empty, mutable list of entries.
 */
package app.viewability;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class TrackedEntries {
    public final ArrayList entries = new ArrayList<>();

    static {
        Pattern.compile("^[a-zA-Z0-9 ]+$");
    }
}
