/*
 * Fills the whole viewport of the lazy list with an empty spacer, as a placeholder item.
 */
package app.baseball.model

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.PlaysEmptyItem() {
    Spacer(Modifier.fillParentMaxSize())
}
