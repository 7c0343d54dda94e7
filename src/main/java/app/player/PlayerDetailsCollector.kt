/*
 * Runs one suspending step that calls notifyIfOffline on the view model's messaging.
 */
package app.player

class PlayerDetailsCollector(private val viewModel: PlayerDetailViewModel) {
    suspend fun run() {
        viewModel.messaging.notifyIfOffline()
    }
}
