/*
 * Loads the stored game screen channel setting on the store's dispatcher, defaulting to
 * ChannelSetting.GameScreen when the store returns null.
 */
package app.settings

import app.settings2.AppSettings as ChannelSettingsStore
import com.selterex.domain.model.config.ChannelSetting
import kotlinx.coroutines.withContext

suspend fun SettingsStore.gameScreenSettingLoader(): ChannelSetting {
    val store = settings as ChannelSettingsStore
    return withContext(store.dispatcher) { store.loadGameScreenSetting() } ?: ChannelSetting.GameScreen
}
