package app.chart.table

import androidx.compose.ui.unit.Dp

/** Describes an image resource and its display size. */
data class ImageRes(val resource: Int, val size: Dp,
               val prepend: String? = null,
               val contentDescription: String,
) : Res
