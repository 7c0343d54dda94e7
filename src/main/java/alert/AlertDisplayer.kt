package alert

import android.content.Context
import android.content.Intent
import android.net.Uri

object AlertDisplayer {
    /**
     * A VIEW intent for a deep-link [uri], kept inside this app: MainActivity's filter takes it and
     * hands it to the navigation graph. Used by shortcuts and notifications.
     */
    fun viewIntent(context: Context, uri: Uri): Intent =
        Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
}
