/*
 * Hooks a lifecycle owner to a repeater that runs a cleanup trigger again each time the owner
 * reaches STARTED; the store, repository and dispatcher fields are public for that trigger's use.
 */
package app.settings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.database.AlarmStore
import app.codec.GameRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class GameShortcutObserver(
    val shortcutSource: AlarmStore,
    val gameRepository: GameRepository,
    val dispatcher: CoroutineDispatcher
) : DefaultLifecycleObserver {
    /** While [owner] is started, stale alarms are cleaned on each start. */
    fun observe(owner: LifecycleOwner) {
        // Each call launches another repeater in the owner's scope, so observe should be called
        // once per owner or the trigger runs more than once per start.
        owner.lifecycleScope.launch { LifecycleRepeater(owner, this@GameShortcutObserver).run() }
    }
}
