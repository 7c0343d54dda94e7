/*
 * Tracks internet connectivity in two ways: connectionFlow wraps the system's network callbacks,
 * while onConnectionChange pushes Connectivity values into a shared flow that observeNetwork
 * filters to run a handler on each connected value.
 */
package app.settings

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.settings.NetworkChecker as ConnectivityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ConnectivityMonitor(
    internal val connectivityState: ConnectivityState,
    internal val connectivityManager: ConnectivityManager,
) {

    /**
     * Has no replay and no buffer, so emit suspends until every current collector takes the value,
     * and a value emitted with no collectors is dropped.
     */
    internal val mutableConnectivity: MutableSharedFlow<Connectivity?> = MutableSharedFlow()

    internal val connectivity: SharedFlow<Connectivity?> = mutableConnectivity.asSharedFlow()

    /**
     * Starts from the checker's answer at construction time.
     */
    internal var isConnected: Boolean = connectivityState.hasInternet()

    /**
     * Only networks that advertise the internet capability match this request.
     */
    internal val networkRequest: NetworkRequest =
        NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()

    internal fun observeNetwork(
        scope: CoroutineScope,
        onAvailable: suspend () -> Unit,
    ) {

        // Null and disconnected values are dropped, and every connected value runs onAvailable,
        // even repeated ones; collection lasts until scope is cancelled.
        connectivity.filter { it?.isConnected == true }.onEach { onAvailable() }.launchIn(scope)
    }

    /** The connection state from the system's network callbacks, one value per real change. */
    val connectionFlow: Flow<Boolean> = callbackFlow { NetworkMonitorJob(this@ConnectivityMonitor).run(this) }

    suspend fun onConnectionChange(connected: Boolean) {
        mutableConnectivity.emit(Connectivity(connected))
    }
}
