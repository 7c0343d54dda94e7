/*
 * Starts a banner ad load into the given FrameLayout at most once per ad slot id. The id of the
 * last load is kept in valueState, and a BannerAdLoader coroutine is launched in the composable
 * scope only when the slot id differs from it. The launched Job is stored in the shared reference,
 * where a disposer such as JobCanceller can later cancel it.
 */
package app.ads3

import ads.AdRequestFactory
import ads.BannerAdLoader
import app.ads2.UniqueAdSlot
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.nav.NavRoute
import kotlin.jvm.internal.Ref

class AdLoadingAction(
    private val adState: UniqueAdSlot,
    private val loadJob: Ref.ObjectRef<Job?>,
    private val adRepository: AdRequestFactory,
    private val adContext: NavRoute,
    private val adIndex: Int,
    private val composableScope: CoroutineScope,
    private val density: Density,
    private val debugText: String,
    private val onAdEvent: (Any?) -> Any,
    private val valueState: MutableState<Any?>,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val adContainer = p1 as FrameLayout
        // The id is recorded before the launch, so repeated calls for the same slot, such as view
        // updates, never start a second load.
        if (valueState.value as String? != adState.id) {
            valueState.value = adState.id
            loadJob.element =
                composableScope.launch(
                    block = BannerAdLoader(
                        adContainer,
                        adRepository,
                        adState.adSlot,
                        adContext,
                        adIndex,
                        { onAdEvent(it) },
                        density,
                        debugText,
                    ),
                )
        }
        return Unit
    }
}
