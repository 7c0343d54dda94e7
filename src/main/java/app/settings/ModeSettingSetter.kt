/*
 * Applies a mode in order: sets the store's in-memory value, persists it, then reports its key as
 * the mode user property.
 */
package app.settings

import com.selterex.domain.model.config.ModeSetting

class ModeSettingSetter internal constructor(
    private val dataSource: SettingsStore,
    private val setting: ModeSetting
) {

    suspend operator fun invoke() {
        dataSource.modeSetting = setting
        dataSource.settings.setModeSetting(setting)
        dataSource.tracker.trackUserProperty("mode", setting.key)
    }

}
