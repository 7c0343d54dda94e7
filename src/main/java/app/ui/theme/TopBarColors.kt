package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Titles on the top bar, which is drawn in the header colour. */
val TitleTextColor = Color.White
