/*
 * Follows the same once-per-id pattern as the banner binder, but runs an AmazonBidLoader built
 * from an ApsAdSetup. The caller-owned lastLabel holds the last slot id that was loaded, and
 * jobRef receives the launched Job. A call whose id has not changed leaves both untouched.
 */
package app.ads3

import ads.AmazonBidLoader
import ads.ApsAdSetup
import app.ads2.UniqueAdSlot
import app.ads2.AdEvent as ApsAdState
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AdSlotUpdater(
    private val state: UniqueAdSlot,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val controller: ApsAdSetup,
    private val scope: CoroutineScope,
    private val density: Density,
    private val debugText: String,
    private val onAdEvent: (ApsAdState) -> Unit,
    private val lastLabel: MutableState<String?>,
) : (FrameLayout) -> Unit {
    override fun invoke(view: FrameLayout) {
        // Start a new load only when the slot instance has changed
        if (lastLabel.value != state.id) {
            lastLabel.value = state.id
            // The Job is overwritten here and is not cancelled by this class.
            jobRef.element = scope.launch {
                // The callback casts each event to ApsAdState (AdEvent) before forwarding it to
                // onAdEvent.
                AmazonBidLoader(controller, state.adSlot, { onAdEvent(it as ApsAdState) }, debugText, view).load(this)
            }
        }
    }
}
