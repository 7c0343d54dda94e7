/*
 * Holds one shared, mutable Context slot on a singleton; it is empty until something assigns it.
 */
package app.viewability;

import android.content.Context;

public final class ContextHolder {
    public static final ContextHolder INSTANCE = new ContextHolder();

    public Context context;
}
