package app.settings;

import app.logging.Log2;

import java.util.logging.Logger;

public final class ConsentFormListener implements y5.b_2 {
    public final AppComponents components;

    public ConsentFormListener(AppComponents components) {
        this.components = components;
    }

    @Override
    public final void a(y5.h_2 error) {
        // The logger comes from components.
        Logger logger = Log2.loggerFor(this.components);
        // A null error still logs, with null in both places.
        Integer integer = error != null ? Integer.valueOf(error.a) : null;
        String message = error != null ? error.b : null;
        Log2.log(logger, "loadConsentForm error code: " + integer + ", " + message, false);
    }
}
