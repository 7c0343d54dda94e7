/*
 * Drives Play in-app updates as a lifecycle observer of an activity. On create, and only when the
 * store is Google and the settings repository enables it, it asks Play whether an update is
 * available and starts a flexible flow. On resume it completes an update that has already
 * downloaded. The Play manager is created lazily on first use, so onDestroy skips unregistering
 * when nothing was created.
 */
package app.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.nav.TypedEvent
import app.nav.AppInfo
import app.logging.logException
import app.logging.logMessage
import app.logging.logTag
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.selterex.domain.model.league.isGoogle
import kotlinx.coroutines.launch

class AppUpdateManager internal constructor(
    private val activity: ComponentActivity,
    private val appInfo: AppInfo,
    private val configuration: SettingsRepository,
    private val tracker: AnalyticsTracker
) : DefaultLifecycleObserver, InstallStateUpdatedListener {

    /**
     * The lazy delegate is kept as its own field so onDestroy can check isInitialized without
     * forcing creation.
     */
    private val appUpdateManagerLazy = lazy {
        AppUpdateManagerFactory.create(activity)
    }

    val appUpdateManager get() = appUpdateManagerLazy.value

    /**
     * Shared gate for both lifecycle checks: non-Google stores get false without consulting the
     * configuration; otherwise the repository flag decides.
     */
    suspend fun canUseInAppUpdate(): Boolean {
        return if (appInfo.store.isGoogle()) {
            configuration.isInAppUpdateEnabled()
        } else {
            false
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // The gate suspends, so it runs in the owner's lifecycleScope; the Play task result then
        // arrives later through the success listener, and a failed task is not handled here.
        owner.lifecycleScope.launch {
            if (canUseInAppUpdate()) {
                logMessage(logTag(this@AppUpdateManager), "checkAppUpdateOnResume", false)
                // Catches an update that finished downloading while the app was away and finishes
                // installing it on return.
                appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                    if (info.installStatus() == InstallStatus.DOWNLOADED) {
                        completeFlexibleUpdate()
                    }
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            if (canUseInAppUpdate()) {
                // Only UPDATE_AVAILABLE starts a flow, and it is always the flexible type here;
                // other availability states are ignored.
                appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        startUpdate(info, AppUpdateType.FLEXIBLE)
                    }
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Creating the manager only to unregister would be wasted work
        if (!appUpdateManagerLazy.isInitialized()) {
            return
        }
        appUpdateManager.unregisterListener(this)
    }

    /**
     * Hands the downloaded flexible update to Play for installation; reached from both onResume
     * and onStateUpdate.
     */
    fun completeFlexibleUpdate() {
        logMessage(logTag(this), "FLEXIBLE app update complete", true)
        appUpdateManager.completeUpdate()
    }

    /**
     * Listener path to the same completion as onResume, for a download that finishes while the
     * activity is alive.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            completeFlexibleUpdate()
        }
    }

    /**
     * The event is tracked and logged before the null check, so a null info still counts as a
     * start but launches nothing. Any type other than IMMEDIATE is logged as FLEXIBLE. 178 is
     * passed as the request code, and any throwable from starting the flow is logged rather than
     * rethrown.
     */
    fun startUpdate(appUpdateInfo: AppUpdateInfo?, type: Int) {
        tracker.trackTypedEvent(TypedEvent("start_app_update"))
        logMessage(
            logTag(this),
            "starting app update, type=" + if (type == AppUpdateType.IMMEDIATE) "IMMEDIATE" else "FLEXIBLE",
            true
        )
        try {
            appUpdateInfo?.let {
                appUpdateManager.startUpdateFlowForResult(
                    it,
                    activity,
                    AppUpdateOptions.defaultOptions(type),
                    178
                )
            }
        } catch (e: Throwable) {
            logException(2, null, e, logTag(this))
        }
    }

}
