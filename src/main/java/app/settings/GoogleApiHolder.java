/*
 * Pairs a GoogleApiAvailability instance with a checked flag that starts false and that callers
 * can set.
 */
package app.settings;

import com.google.android.gms.common.GoogleApiAvailability;

public final class GoogleApiHolder {
    public final GoogleApiAvailability availability;
    public boolean checked;

    public GoogleApiHolder(GoogleApiAvailability googleApiAvailability) {
        this.availability = googleApiAvailability;
    }
}
