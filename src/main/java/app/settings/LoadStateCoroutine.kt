package app.settings

import kotlinx.coroutines.flow.first

class LoadStateCoroutine internal constructor(private val dataSource: SettingsRepository) {

    suspend operator fun invoke() {
        // Load state from repository
        dataSource.hasLoaded = dataSource.preferences.hasLoadedFlow.first() ?: false
        dataSource.hasSeenTip = dataSource.preferences.hasSeenTip() ?: false
        dataSource.usedTips = dataSource.preferences.getUsedTips()
    }

}
