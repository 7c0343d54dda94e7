/*
 * Resets the cache, then saves the note only when it is non-null.
 */
package app.settings

import app.settings.SettingsRepository as AlertConfiguration

suspend fun AlertConfiguration.saveNoteJob(note: String?) {
    cache.reset("")
    note?.let { saveTipState(it) }
}
