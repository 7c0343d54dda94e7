/*
 * Reports whether the device's active network claims the internet capability, using
 * ConnectivityManager.
 */
package app.settings;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class NetworkChecker {
    public final ConnectivityManager connectivityManager;

    public NetworkChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public final boolean hasInternet() {
        // Capability 12 is the internet capability.
        NetworkCapabilities capabilities = this.connectivityManager.getNetworkCapabilities(this.connectivityManager.getActiveNetwork());
        // With no active network, or no capabilities object for it, the result is false.
        return capabilities != null && capabilities.hasCapability(12);
    }
}
