package app.painter

import android.os.Handler
import android.os.Looper

/**
 * Each call creates a new Handler bound to the main looper.
 */
object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
