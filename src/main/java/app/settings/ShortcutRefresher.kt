package app.settings

import kotlinx.coroutines.withContext

/**
 * Refreshes the home screen shortcuts.
 */
class ShortcutRefresher(
    private val builder: ShortcutPublisher
) {
    /**
     * Update all shortcuts based on current favorites and app state.
     */
    suspend fun Refresh() = withContext(builder.scope) {
        // build is a CoroutineScope extension, so run supplies the scope opened by withContext.
        ShortcutListBuilder(builder).run { build() }
    }

}
