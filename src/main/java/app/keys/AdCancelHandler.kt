package app.keys

import android.view.ViewGroup
import app.logging.Log2
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when a slot's load is cancelled: kind 1 destroys the AdMob banner, kind 2 empties the
 * container of an Amazon banner.
 */
class AdCancelHandler(
    private val view: Any,
    private val scope: CoroutineScope,
    private val label: String,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Log2.debug(Log2.tag(scope), "$label: released")
        when (kind) {
            1 -> (view as AdView).destroy()
            else -> (view as ViewGroup).removeAllViews()
        }
    }
}
