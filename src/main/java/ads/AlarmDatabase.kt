package ads

import app.logging.Log2
import kotlinx.coroutines.CoroutineScope

/** Logs that an interstitial load was cancelled (kind 0 AdMob, 1 Amazon, 2 Nimbus). */
class AlarmDatabase(
    private val scope: CoroutineScope,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val network = when (kind) {
            0 -> "AdMob"
            1 -> "Amazon"
            else -> "Nimbus"
        }
        Log2.debug(Log2.tag(scope), "$network interstitial released")
    }
}
