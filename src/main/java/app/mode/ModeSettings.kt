package app.mode

import androidx.appcompat.app.AppCompatDelegate
import app.settings.SettingsStore
import com.selterex.domain.model.config.ModeSetting
import kotlinx.coroutines.flow.first

/** Reads the stored day/night mode and applies it to the app's AppCompat delegates. */
suspend fun applyModeSetting(appConfig: SettingsStore) {
    val mode = appConfig.sortFlow.first() ?: ModeSetting.Auto
    appConfig.modeSetting = mode
    AppCompatDelegate.setDefaultNightMode(
        when (mode) {
            ModeSetting.Night -> AppCompatDelegate.MODE_NIGHT_YES
            ModeSetting.Day -> AppCompatDelegate.MODE_NIGHT_NO
            ModeSetting.Auto -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    )
}
