package app.theme

import androidx.compose.ui.graphics.Color

/** The remove-ads sheet's background, except in the women's apps. */
val DefaultBackgroundColor = Color(0xFF1E3A5F)
