package app.teamlist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Trailing item shown after the team rows.
val TeamListLoadingItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.fillMaxSize())
}
