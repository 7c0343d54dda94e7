/*
 * Shows a string resource message through the view model's connectivity notifier.
 */
package notifications

internal class ShowResourceMessage(private val viewModel: AlarmEditViewModel) {

    suspend fun show(resId: Int) {
        viewModel.connectivityNotifier.showResourceMessage(resId)
    }
}
