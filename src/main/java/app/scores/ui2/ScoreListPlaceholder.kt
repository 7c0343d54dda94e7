/*
 * Provides a placeholder composable for a lazy list item. It passes the current composer and a
 * plain Modifier to B.f_2.
 */
package app.scores.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

object ScoreListPlaceholder {
    @Composable
    fun LazyItemScope.Placeholder() {
        B.f_2.b(currentComposer, B.f_2.g(Modifier))
    }
}
