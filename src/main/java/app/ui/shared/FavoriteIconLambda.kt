/*
 * Draws the favorite vector icon, stretched to the parent's height and tinted with the color given
 * at construction.
 */
package app.ui.shared

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class FavoriteIconLambda(private val tint: Color) {

    @Composable
    operator fun invoke(text: String) {
        // The icon is the same on every call, whatever text is passed.
        Icon(imageVector = favoriteIcon(), contentDescription = "Favorite", modifier = Modifier.fillMaxHeight(), tint = tint)
    }
}
