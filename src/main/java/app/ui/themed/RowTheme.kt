package app.ui.themed

import androidx.compose.ui.graphics.Color

/** One side's value of a compared row; [win] marks the better side. */
data class RowTheme(val value: String, val valueColor: Color?, val win: Boolean)
