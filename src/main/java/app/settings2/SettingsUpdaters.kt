/*
 * Four suspend updaters, each running one edit on AppSettings' settings DataStore. Each builds a
 * Java edit block from the settings and the new value and hands it to editWith.
 */
package app.settings2

import com.selterex.domain.model.config.BririRoFilter
import com.selterex.domain.model.config.ChannelSetting
import com.selterex.domain.model.config.TeamScheduleType

/** The edits the app.settings setters run on the settings DataStore, each through its Java block. */
suspend fun channelSettingUpdater(settings: AppSettings, setting: ChannelSetting) {
    // with(settings) supplies AppSettings as the receiver that the dataStore extension on Context
    // needs. The same pattern repeats in each updater below.
    with(settings) { context.dataStore }.editWith(SaveChannelName(settings, setting, null))
}

suspend fun booleanSettingUpdater(settings: AppSettings, showWeather: Boolean) {
    with(settings) { context.dataStore }.editWith(SaveBoolSetting(settings, showWeather, null))
}

suspend fun teamScheduleTypeUpdater(settings: AppSettings, type: TeamScheduleType) {
    with(settings) { context.dataStore }.editWith(ScheduleTypeSaver(settings, type, null))
}

suspend fun bririRoFilterUpdater(settings: AppSettings, filter: BririRoFilter) {
    with(settings) { context.dataStore }.editWith(SaveFilterKey(settings, filter, null))
}
