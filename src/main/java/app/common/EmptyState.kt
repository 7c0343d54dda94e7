/*
 * Shows a string resource as centred, theme-coloured text across the full width.
 */
package app.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

/** The message a screen shows instead of its empty list. */
@Composable
fun EmptyState(@StringRes message: Int, modifier: Modifier?) {
    // A null modifier falls back to a plain Modifier. The full width and the 24 dp by 32 dp
    // padding are added after the caller's modifier.
    Text(
        text = stringResource(message),
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(horizontal = 24.dp, vertical = 32.dp),
        color = LocalAppColors.current.text,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    )
}
