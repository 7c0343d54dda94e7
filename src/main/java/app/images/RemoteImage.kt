/*
 * Loads url with Coil's AsyncImage, cropped to fill the modifier's bounds, and marked decorative
 * with no content description.
 */
package app.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/** An image loaded from [url]. */
@Composable
fun RemoteImage(url: String, modifier: Modifier) {
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
