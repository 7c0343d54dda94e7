/*
 * Persists the portrait-lock choice, then records it as the lock_portrait boolean analytics
 * property.
 */
package app.settings

class PortraitLockSetter internal constructor(private val dataSource: SettingsStore, private val portraitLock: Boolean) {

    suspend operator fun invoke() {
        dataSource.settings.setLockPortrait(portraitLock)
        dataSource.tracker.trackBooleanProperty("lock_portrait", portraitLock)
    }

}
