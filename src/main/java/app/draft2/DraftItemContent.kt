/*
 * Supplies a divider to place between lazy list items, drawn in the divider colour of the current
 * LocalAppColors theme.
 */
package app.draft2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.HorizontalDivider
import app.theme.LocalAppColors

object DraftItemContent {

    @Composable
    fun LazyItemScope.Divider() {
        HorizontalDivider(color = LocalAppColors.current.divider)
    }
}
