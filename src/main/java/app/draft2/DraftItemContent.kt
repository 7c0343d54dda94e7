package app.draft2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.theme.LocalAppTheme

object DraftItemContent {

    /**
     * Only callable inside a lazy list item; the color comes from the current theme's divider.
     */
    @Composable
    fun LazyItemScope.Divider() {
        com.selterex.ui.components.Divider(color = LocalAppTheme.current.divider)
    }
}
