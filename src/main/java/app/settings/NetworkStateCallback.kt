/*
 * Turns network availability callbacks into Boolean channel sends, sending only when the monitor's
 * shared isConnected flag actually flips.
 */
package app.settings

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

class NetworkStateCallback(
    private val monitor: ConnectivityMonitor,
    private val channel: ProducerScope<Boolean>,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        if (!monitor.isConnected) {
            monitor.isConnected = true
            // This send does not suspend, and its result is ignored, so a refused value is lost.
            channel.trySend(true)
        }
    }

    override fun onLost(network: Network) {
        if (monitor.isConnected) {
            monitor.isConnected = false
            channel.trySend(false)
        }
    }
}
