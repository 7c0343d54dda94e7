package listui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The lines between list rows. */
object ListSeparators {
    /** Under a row: inset when the next row belongs to the same group. */
    @Composable
    fun RowSeparator(inset: Boolean) = HorizontalDivider(if (inset) Modifier.padding(start = 16.dp) else Modifier)

    @Composable
    fun Separator() = HorizontalDivider()
}
