/*
 * Draws a Material 3 button with the theme's accent fill and white content, labelled with the
 * given text and size.
 */
package app.components

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import app.theme.LocalAppColors

/** A filled button in the accent colour. */
@Composable
fun ActionButton(modifier: Modifier, text: String, onClick: () -> Unit, fontSize: TextUnit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = LocalAppColors.current.accent, contentColor = Color.White),
    ) {
        // fontSize is set on the label alone, and its colour comes from the button's contentColor.
        Text(text = text, fontSize = fontSize)
    }
}
