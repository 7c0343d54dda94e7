/*
 * An immutable screen snapshot; the view model replaces it through copy.
 */
package app.removeads

import androidx.compose.ui.graphics.Color

data class RemoveAdsState(
    val price: String,
    val period: String,
    val closeScreen: Boolean,
    val backgroundColor: Color,
)
