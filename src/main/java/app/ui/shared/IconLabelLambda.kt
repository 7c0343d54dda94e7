/*
 * Draws a vector icon whose tint and accessibility description are fixed when the object is
 * created.
 */
package app.ui.shared

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class IconLabelLambda(private val icon: ImageVector, private val label: String, private val tint: Color) {

    @Composable
    operator fun invoke(text: String) {
        // The label serves only as the content description; no text is drawn.
        Icon(imageVector = icon, contentDescription = label, tint = tint)
    }
}
