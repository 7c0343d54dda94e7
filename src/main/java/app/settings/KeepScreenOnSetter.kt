/*
 * Persists the keep-screen-on choice, then records it as a boolean analytics property; tracking
 * only happens if the write returns.
 */
package app.settings

class KeepScreenOnSetter internal constructor(private val dataSource: SettingsStore, private val keepScreenOn: Boolean) {

    suspend operator fun invoke() {
        dataSource.settings.setKeepScreenOn(keepScreenOn)
        dataSource.tracker.trackBooleanProperty("keep_screen_on", keepScreenOn)
    }

}
