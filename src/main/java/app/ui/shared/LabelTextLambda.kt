/*
 * Draws an icon loaded from a drawable resource id, tinted with the stored color and described by
 * the stored label.
 */
package app.ui.shared

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

class LabelTextLambda(private val labelResId: Int, private val label: String, private val color: Color) {

    @Composable
    operator fun invoke(text: String) {
        // painterResource loads the resource each composition, so the id must refer to a drawable.
        Icon(painter = painterResource(id = labelResId), contentDescription = label, tint = color)
    }
}
