/*
 * Gathers device diagnostics on the caller's context, then sends them with a post request on the
 * storage's dispatcher and returns its Boolean result.
 */
package app.settings

import kotlinx.coroutines.withContext

class GameSourceCollector(
    private val diagnostics: DeviceDiagnostics
) {
    suspend fun collect(): Boolean {
        val api = diagnostics.storage
        val info = diagnostics.collectDiagnostics()
        return withContext(api.dispatcher) {
            app.network.sync.PostRequestSuspend(api, info)()
        }
    }
}
