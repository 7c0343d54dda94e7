package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Lightweight helper that starts external URI intents. */
class UriLauncher(val context: Context) {
    fun openUri(uri: String) {
        // Launch failures (for example no matching activity) are ignored.
        try {
            // Uri.parse does not validate, so a malformed string can only fail at launch.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: Throwable) {
        }
    }
}
