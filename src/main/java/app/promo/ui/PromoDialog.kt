/*
 * Shows both kinds of stored server alert through one shared layout. The sheet and dialog
 * composables each collect their flow from PromoViewModel and draw nothing while it is null.
 * Otherwise they map their fields to ServerAlert's title, message, button, link and dismiss text.
 * Every button in the layout ends by calling onClose.
 */
package app.promo.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.promo.PromoViewModel

/** The server alert sheet: title, message, the call to action (opens its link) and the dismiss button. */
@Composable
fun PromoDialog(viewModel: PromoViewModel, onClose: () -> Unit) {
    val sheet = viewModel.sheet.collectAsState().value ?: return
    ServerAlert(sheet.title, sheet.message, sheet.callToAction, sheet.actionUrl, sheet.dismissText, onClose)
}

/** The server alert dialog; a cancel button only when the alert asks for one. */
@Composable
fun PromoAlertDialog(viewModel: PromoViewModel, onClose: () -> Unit) {
    val dialog = viewModel.dialog.collectAsState().value ?: return
    // Comparing to true makes a null cancelButton mean no cancel button. When there is one, its
    // label is the platform's cancel string.
    val cancel = if (dialog.cancelButton == true) stringResource(android.R.string.cancel) else null
    ServerAlert(dialog.title, dialog.msg, dialog.button, dialog.buttonUrl, cancel, onClose)
}

/**
 * Each part is drawn only when its text is non-null. An alert with neither button nor dismiss text
 * therefore shows no button at all.
 */
@Composable
private fun ServerAlert(title: String?, message: String?, button: String?, url: String?, dismiss: String?, onClose: () -> Unit) {
    val uriHandler = LocalUriHandler.current
    Surface(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            title?.let { Text(it, style = MaterialTheme.typography.titleLarge) }
            message?.let { Text(it, modifier = Modifier.padding(top = 8.dp)) }
            button?.let {
                // The link opens before onClose runs, and a tap closes the alert even when there
                // is no link.
                Button(onClick = { url?.let(uriHandler::openUri); onClose() }, modifier = Modifier.padding(top = 16.dp)) { Text(it) }
            }
            dismiss?.let { TextButton(onClick = onClose) { Text(it) } }
        }
    }
}
