/*
 * Supplies a device object for DeviceDiagnostics on each call: kind 0 yields the app context's
 * ActivityManager, and any other kind yields its display metrics.
 */
package app.settings;

import android.app.ActivityManager;

public final class SystemServiceProvider implements na.a_2 {
    public final int kind;
    public final DeviceDiagnostics context;

    public SystemServiceProvider(DeviceDiagnostics context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Object systemService = this.context.appContext.getSystemService("activity");
                // If the "activity" service is missing or of another type, null is returned
                // instead of throwing.
                if (systemService instanceof ActivityManager) {
                    return (ActivityManager) systemService;
                }
                return null;
            default:
                return this.context.appContext.getResources().getDisplayMetrics();
        }
    }
}
