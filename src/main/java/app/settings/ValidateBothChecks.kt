/*
 * Returns true only when the store is ready and its flag is enabled; the flag is not read if not
 * ready.
 */
package app.settings

class ValidateBothChecks(private val session: SettingsStore) {
    suspend operator fun invoke(): Boolean {
        val ready = session.isReady()
        if (!ready) return false
        if (!session.isFlagEnabled()) return false
        return true
    }
}
