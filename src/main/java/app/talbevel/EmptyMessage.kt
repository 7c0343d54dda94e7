package app.talbevel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

/** The text a screen shows in place of content it has not got. */
@Composable
fun EmptyMessage(text: String) {
    Text(
        text,
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 32.dp),
        color = LocalAppColors.current.text,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    )
}
