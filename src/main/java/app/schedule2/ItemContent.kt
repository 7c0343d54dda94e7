package app.schedule2

import B.f_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Built from the bare Modifier; callers cannot pass their own modifier.
 */
@Composable
internal fun LazyItemScope.ItemContent() {
    f_2.b(f_2.g(Modifier));
}
