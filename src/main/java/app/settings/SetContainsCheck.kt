/*
 * Reports whether the value is among the saved keys; a null key collection counts as not
 * contained.
 */
package app.settings

class SetContainsCheck internal constructor(private val settingsStore: SettingsRepository, private val value: String) {

    suspend operator fun invoke(): Boolean {
        return settingsStore.dataSource.getSavedKeys()?.contains(value) == true
    }

}
