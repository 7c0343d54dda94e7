/*
 * Pushes connectivity changes into a producer channel through a registered network callback.
 */
package app.settings

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class NetworkMonitorJob(
    private val monitor: ConnectivityMonitor,
) {

    suspend fun run(producer: ProducerScope<Boolean>) {
        val callback = NetworkStateCallback(monitor, producer)
        monitor.connectivityManager.registerNetworkCallback(monitor.networkRequest, callback)
        // Suspends until the channel closes, then unregisters the callback so it stops firing.
        return producer.awaitClose { monitor.connectivityManager.unregisterNetworkCallback(callback) }
    }
}
