/*
 * When a consent form is dismissed, writes the error code and message to the logger for the shared
 * AppComponents.
 */
package app.settings;

import app.logging.Log2;

import java.util.logging.Logger;

public final class ConsentFormListener implements com.google.android.ump.ConsentForm.OnConsentFormDismissedListener {
    public final AppComponents components;

    public ConsentFormListener(AppComponents components) {
        this.components = components;
    }

    @Override
    public final void onConsentFormDismissed(com.google.android.ump.FormError error) {
        Logger logger = Log2.loggerFor(this.components);
        // A null error still logs a line, which reads "loadConsentForm error code: null, null".
        Integer integer = error != null ? Integer.valueOf(error.getErrorCode()) : null;
        String message = error != null ? error.getMessage() : null;
        Log2.log(logger, "loadConsentForm error code: " + integer + ", " + message, false);
    }
}
