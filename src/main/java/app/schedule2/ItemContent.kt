/*
 * Adds a blank list item whose height matches the navigation bar inset, so the list content above
 * it can scroll clear of the bar.
 */
package app.schedule2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LazyItemScope.ItemContent() {
    Spacer(Modifier.navigationBarsPadding());
}
