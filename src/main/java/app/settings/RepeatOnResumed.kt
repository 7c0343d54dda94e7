/*
 * Runs the favorite-adding action each time the owner reaches RESUMED and cancels it when the
 * lifecycle drops below that. The call itself suspends until the lifecycle is destroyed.
 */
package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.codec.AddFavoriteAction

class RepeatOnResumed internal constructor(
    private val activity: LifecycleOwner,
    private val teamLogoResolver: TeamLogoResolver,
) {

    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            AddFavoriteAction(teamLogoResolver.teamRecordsRepository)(this)
        }
    }

}
