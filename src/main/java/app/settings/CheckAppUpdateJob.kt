/*
 * When in-app updates are usable, this logs the check, passes fetched update info to
 * AppUpdateListener, and registers this manager for further update events.
 */
package app.settings

import app.logging.Log2
import app.settings.AppUpdateManager as AppUpdateChecker

suspend fun AppUpdateChecker.checkAppUpdateJob() {
    if (!canUseInAppUpdate()) return

    Log2.log(Log2.tag(this), "checkAppUpdate", false)
    appUpdateManager.appUpdateInfo
        .addOnSuccessListener { AppUpdateListener(this, 0).invoke(it) }

    appUpdateManager.registerListener(this)
}
