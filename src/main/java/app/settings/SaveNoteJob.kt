package app.settings

import app.nav.ExpiryTimer

suspend fun AlertConfiguration.saveNoteJob(note: String?) {
    // The timer resets even for a null note; only a non-null note is saved.
    ExpiryTimer.reset(cache)
    note?.let { saveTipState(it) }
}
