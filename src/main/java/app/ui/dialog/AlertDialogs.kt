/*
 * Compose dialog helpers. showConfirmDialog builds a body of message text and a right-aligned
 * button row, then passes it to showDialogWithContent. That function places any title and body in
 * a rounded, padded, width-bounded Surface inside a Dialog. A dismiss request from the Dialog
 * itself and a tap on the dismiss button both call the same onDismiss.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun showConfirmDialog(
    title: String,
    text: String,
    confirmText: String,
    dismissText: String = stringResource(android.R.string.cancel),
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    properties: DialogProperties = DialogProperties()
) {
    showDialogWithContent(title, {
        Text(text = text)
        Row(
            modifier = Modifier.fillMaxWidth().padding(contentPadding),
            horizontalArrangement = Arrangement.End
        ) {
            // The dismiss button is declared first, so with Arrangement.End the confirm button
            // sits at the trailing edge.
            TextButton(onClick = onDismiss) { Text(text = dismissText) }
            TextButton(onClick = onConfirm) { Text(text = confirmText) }
        }
    }, onDismiss, properties)
}

@Composable
fun showDialogWithContent(
    title: String,
    content: @Composable () -> Unit,
    onDismiss: () -> Unit,
    properties: DialogProperties = DialogProperties()
) {
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        Surface(shape = RoundedCornerShape(cornerRadius)) {
            // Width stays between minWidth and maxWidth whatever the content's size.
            Column(modifier = Modifier.widthIn(min = minWidth, max = maxWidth).padding(dialogPadding)) {
                Text(text = title)
                content()
            }
        }
    }
}

val dialogPadding = PaddingValues(24.dp) // Space around all content
val buttonPadding = PaddingValues(bottom = 16.dp)
/**
 * Gap between the message text and the button row in showConfirmDialog.
 */
val contentPadding = PaddingValues(top = 18.dp)

// Corner radius and width constraints
val cornerRadius = 24.dp
val minWidth = 280.dp
val maxWidth = 560.dp
