package app.settings

/** One change of the device's connection, as ConnectivityMonitor passes it on. */
data class Connectivity(val isConnected: Boolean)
