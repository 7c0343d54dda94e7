/*
 * Polls a video player's state in a loop and feeds playback progress into every ad view's progress
 * bar and quartile tracking. It runs until the scope is cancelled and sleeps 200 ms between
 * passes.
 */
package app.ads.render

import androidx.core.view.isVisible
import androidx.media3.common.C
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ProgressTracker(
    private val player: VideoAdPlayer,
) {
    /**
     * Updates progress bars and quartile events every 200 ms while the scope is active
     */
    suspend fun track(
        scope: CoroutineScope,
    ) {
        while (scope.isActive) {
            player.capturePlayerState()
            val duration = player.duration
            val ads = player.ads
            // Skips the pass while duration is zero or negative, which avoids dividing by zero.
            if (duration > 0) {
                ads.forEach { adView ->
                    val progress = player.position.toFloat() / duration

                    adView.progressBar.apply {
                        // Converts progress to a percent: position 3000 of 12000 ms gives 0.25, so
                        // the bar shows 25.
                        this.progress = (progress * 100).toInt()
                        if (duration != C.TIME_UNSET) isVisible = true
                    }

                    // The checks add up: at 0.6 both the first quartile and the midpoint are
                    // requested on every pass.
                    if (progress >= 0.25f) adView.trackProgress(RenderEvent.FIRST_QUARTILE)
                    if (progress >= 0.5f) adView.trackProgress(RenderEvent.MIDPOINT)
                    if (progress >= 0.75f) adView.trackProgress(RenderEvent.THIRD_QUARTILE)
                }
            }

            delay(200)
        }
    }
}
