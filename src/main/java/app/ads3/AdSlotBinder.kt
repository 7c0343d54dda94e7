/*
 * Acts as a per-view callback that starts a banner ad load for a FrameLayout at most once per slot
 * id. It compares the caller-held lastLabel with the slot's id. On a mismatch it records the new
 * id, then launches a coroutine in the given scope that builds a BannerAdLoader2 from the stored
 * settings and runs its load. The launched Job is stored in the caller-owned jobRef.
 */
package app.ads3

import ads.AdViewCleaner
import ads.BannerAdLoader2
import app.ads2.UniqueAdSlot
import app.ads2.AdEvent as ApsAdState
import app.nav.NavRoute
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Launches the banner load whenever the slot's instance id changes
class AdSlotBinder(
    private val state: UniqueAdSlot,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val controller: AdViewCleaner,
    private val scope: CoroutineScope,
    private val label: String,
    private val config: NavRoute?,
    private val isCompact: Boolean,
    private val debugText: String,
    private val density: Density,
    private val onAdEvent: (ApsAdState) -> Unit,
    private val lastLabel: MutableState<String?>,
) : (FrameLayout) -> Unit {
    override fun invoke(view: FrameLayout) {
        // Calls with an unchanged id do nothing. For example, ids "a", "a", "b" start two loads.
        if (lastLabel.value != state.id) {
            // The id is recorded before launching, so a second call in the same frame sees a match
            // and does not start a duplicate.
            lastLabel.value = state.id
            // Any Job already in jobRef is replaced here without being cancelled; cancelling it is
            // left to the holder of jobRef.
            jobRef.element = scope.launch {
                // The load gets the launched coroutine's own scope, so its work ends when that Job
                // is cancelled.
                BannerAdLoader2(
                    controller,
                    state.adSlot,
                    view,
                    label,
                    config,
                    isCompact,
                    onAdEvent,
                    debugText,
                    density
                ).load(this)
            }
        }
    }
}
