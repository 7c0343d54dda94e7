/*
 * Copies persisted state into fields on the repository. first() suspends until the loaded flow
 * emits. Missing flags default to false, while seen tips stay null when none are stored.
 */
package app.settings

import app.settings2.toIntSet
import kotlinx.coroutines.flow.first

class LoadStateCoroutine internal constructor(private val dataSource: SettingsRepository) {

    suspend operator fun invoke() {
        // Load state from repository
        dataSource.hasLoaded = dataSource.dataSource.hasLoadedFlow.first() ?: false
        dataSource.hasSeenTip = dataSource.dataSource.hasSeenTip() ?: false
        dataSource.seenTips = dataSource.dataSource.getUsedTips()?.toIntSet()
    }

}
