/*
 * Adapts a ChannelSetting collector to accept Preferences snapshots, converting each one through
 * the single configured string key.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import com.selterex.domain.model.config.ChannelSetting
import kotlinx.coroutines.flow.FlowCollector

class ChannelSettingMapper(
    private val collector: FlowCollector<ChannelSetting?>,
    private val key: Preferences.Key<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When the key is absent, null is passed to ChannelSetting.fromKey.
        collector.emit(ChannelSetting.fromKey(value[key]))
    }
}
