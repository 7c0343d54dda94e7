/*
 * Reacts to a Play Core AppUpdateInfo result on behalf of AppUpdateManager, and kind picks one of
 * two handlers. Kind 0 is the first check: it logs when availability is unknown or not available,
 * and when an update is available it asks the manager to start an immediate update if that is
 * allowed, falling back to a flexible one. Any other kind is the on-resume check: it completes a
 * flexible update that has already downloaded, or restarts an immediate update that is already in
 * progress. Each branch returns Unit, so the listener acts only through side effects on the host.
 */
package app.settings;

import app.logging.Log2;

public final class AppUpdateListener implements kotlin.jvm.functions.Function1<com.google.android.play.core.appupdate.AppUpdateInfo, kotlin.Unit> {
    public final int kind;
    public final AppUpdateManager host;

    public AppUpdateListener(AppUpdateManager appUpdateManager, int kind) {
        this.kind = kind;
        this.host = appUpdateManager;
    }

    @Override
    public final kotlin.Unit invoke(com.google.android.play.core.appupdate.AppUpdateInfo obj) {
        final AppUpdateManager appUpdateManager = this.host;
        com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = obj;
        // kind is fixed at construction: 0 selects the first-check path and every other value
        // selects the resume path.
        switch (this.kind) {
            case 0:
                int availability = updateInfo.updateAvailability();
                // Availability 0 and 1 only log, and 2 starts an update. Any other value, such as
                // 3, does nothing on this path.
                if (availability != 0) {
                    if (availability != 1) {
                        if (availability == 2) {
                            // Type 1 (immediate) is tried first, and type 0 (flexible) only when
                            // immediate is not allowed. If neither is allowed, nothing happens.
                            if (updateInfo.isUpdateTypeAllowed(com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(1))) {
                                appUpdateManager.startUpdate(updateInfo, 1);
                            } else if (updateInfo.isUpdateTypeAllowed(com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(0))) {
                                appUpdateManager.startUpdate(updateInfo, 0);
                            }
                        }
                    } else {
                        Log2.log(Log2.tag(appUpdateManager), "checkAppUpdate, UpdateAvailability.UPDATE_NOT_AVAILABLE", false);
                    }
                } else {
                    Log2.log(Log2.tag(appUpdateManager), "checkAppUpdate, UpdateAvailability.UNKNOWN", false);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // This is a null check on the result, so a null info throws here before any other
                // call.
                updateInfo.getClass();
                // When flexible updates are allowed, the immediate branch below is never checked,
                // even if a developer-triggered update is in progress.
                boolean flexibleAvailable = updateInfo.isUpdateTypeAllowed(com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(0));
                if (flexibleAvailable) {
                    // Install status 11 is the downloaded state, as the log text says, and
                    // completing the flexible update applies it.
                    if (updateInfo.installStatus() == 11) {
                        Log2.log(Log2.tag(appUpdateManager), "checkAppUpdateOnResume, app downloaded", false);
                        appUpdateManager.completeFlexibleUpdate();
                    }
                } else if (updateInfo.isUpdateTypeAllowed(com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(1)) && updateInfo.updateAvailability() == 3) {
                    Log2.log(Log2.tag(appUpdateManager), "checkAppUpdateOnResume, UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS", false);
                    appUpdateManager.startUpdate(updateInfo, 1);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
