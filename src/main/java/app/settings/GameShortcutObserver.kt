package app.settings

import androidx.lifecycle.DefaultLifecycleObserver
import app.database.AlarmStore
import app.codec.GameRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the store, repository and dispatcher. It overrides no lifecycle callback itself.
 */
class GameShortcutObserver(
    val shortcutSource: AlarmStore,
    val gameRepository: GameRepository,
    val dispatcher: CoroutineDispatcher
) : DefaultLifecycleObserver
