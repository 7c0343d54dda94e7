/*
 * Returns the first value fetched from the repository's preferences.
 */
package app.settings

class FirstValueFetcher internal constructor(private val dataSource: SettingsRepository) {

    suspend operator fun invoke(): Boolean {
        return dataSource.preferences.fetchFirstValue()
    }

}
