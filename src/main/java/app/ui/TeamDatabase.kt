package app.ui

import android.app.Activity
import app.settings.LockOrientationTask
import app.settings.SettingsStore

/** MainActivity's orientation lock: the activity and the setting it reads. */
class TeamDatabase(val activity: Activity, val appConfig: SettingsStore) {
    suspend fun lock() = LockOrientationTask(this)
}
