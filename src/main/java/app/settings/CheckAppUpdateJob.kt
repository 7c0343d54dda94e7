package app.settings

import app.logging.Log2

suspend fun AppUpdateChecker.checkAppUpdateJob() {
    // Returns before logging or registering when in-app update is unavailable.
    if (!canUseInAppUpdate()) return

    Log2.log(Log2.tag(this), "checkAppUpdate", false)
    appUpdateManager.appUpdateInfo
        .addOnSuccessListener(::handleAppUpdateInfo)

    appUpdateManager.registerListener(this)
}
