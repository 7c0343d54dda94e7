/*
 * Keeps an activity's requested orientation in line with the setting that languageFlow exposes:
 * only true requests portrait, while false or null leaves the orientation unspecified. The class
 * method lock follows every value through RefreshAlertsTask, while the top-level function of the
 * same name applies only the first value.
 */
package app.settings

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import app.settings.LockOrientationTask as TeamDatabase
import app.settings.SettingsStore as AppConfig
import app.settings.SettingsStore
import kotlinx.coroutines.flow.first

/** Holds the activity whose orientation follows the lock-portrait setting. */
class LockOrientationTask(val activity: ComponentActivity, val appConfig: AppConfig) {

    /** Applies every value of the setting until the caller's scope ends. */
    suspend fun lock() = RefreshAlertsTask(this)

    fun apply(lockPortrait: Boolean?) {
        activity.setRequestedOrientation(
            if (lockPortrait == true) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        )
    }
}

/**
 * Returns after applying one value, so later changes to the setting are not applied.
 */
suspend fun LockOrientationTask(state: TeamDatabase) {
    val activity = state.activity
    val lockPortrait = state.appConfig.languageFlow.first()
    activity.setRequestedOrientation(
        if (lockPortrait == true) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    )
}
