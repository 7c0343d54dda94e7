package app.settings;

import app.logging.Log2;

public final class AppUpdateListener implements na.k_2 {
    public final int kind;
    public final AppUpdateManager host;

    public AppUpdateListener(AppUpdateManager appUpdateManager, int kind) {
        this.kind = kind;
        this.host = appUpdateManager;
    }

    @Override
    public final Object invoke(Object obj) {
        final AppUpdateManager appUpdateManager = this.host;
        r5.a_2 updateInfo = (r5.a_2) obj;
        // Kind 0 serves the initial update check; any other kind serves the check on resume.
        switch (this.kind) {
            case 0:
                int availability = updateInfo.a;
                if (availability != 0) {
                    if (availability != 1) {
                        // Availability 2 starts type 1 when it is allowed, otherwise type 0. If
                        // neither is allowed, nothing starts.
                        if (availability == 2) {
                            if (updateInfo.a(r5.l_2.a(1)) != null) {
                                appUpdateManager.startUpdate(updateInfo, 1);
                            } else if (updateInfo.a(r5.l_2.a(0)) != null) {
                                appUpdateManager.startUpdate(updateInfo, 0);
                            }
                        }
                    } else {
                        Log2.log(Log2.tag(appUpdateManager), "checkAppUpdate, UpdateAvailability.UPDATE_NOT_AVAILABLE", false);
                    }
                } else {
                    Log2.log(Log2.tag(appUpdateManager), "checkAppUpdate, UpdateAvailability.UNKNOWN", false);
                }
                return Y9.A_2.a;
            default:
                updateInfo.getClass();
                boolean flexibleAvailable = updateInfo.a(r5.l_2.a(0)) != null;
                if (flexibleAvailable) {
                    // Status 11 is the downloaded state named in the log line, and only then is
                    // the flexible update completed.
                    if (updateInfo.b == 11) {
                        Log2.log(Log2.tag(appUpdateManager), "checkAppUpdateOnResume, app downloaded", false);
                        appUpdateManager.completeFlexibleUpdate();
                    }
                } else if (updateInfo.a(r5.l_2.a(1)) != null && updateInfo.a == 3) {
                    Log2.log(Log2.tag(appUpdateManager), "checkAppUpdateOnResume, UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS", false);
                    appUpdateManager.startUpdate(updateInfo, 1);
                }
                return Y9.A_2.a;
        }
    }
}
