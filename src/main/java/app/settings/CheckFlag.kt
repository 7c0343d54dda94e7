/*
 * Reads the stored flag, treating a missing (null) value as true.
 */
package app.settings

class CheckFlag(private val session: SettingsStore) {
    suspend operator fun invoke(): Boolean =
        session.dataSource.getFlag() ?: true
}
