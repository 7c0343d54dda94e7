/*
 * A composable lambda drawing an empty spacer sized only by the navigation bar insets, which
 * NewsScreen passes to TabRowWithPager.
 */
package app.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val PlaceholderItem: @Composable () -> Unit = {
    Spacer(Modifier.navigationBarsPadding())
}
