/*
 * Shows a fixed text message asking the user to allow notification permissions.
 */
package notifications

internal class ShowPermissionMessage(private val viewModel: AlarmEditViewModel) {

    suspend fun show() {
        viewModel.connectivityNotifier.showTextMessage("You will need to allow the notifications permissions to receive alerts")
    }
}
