package app.removeads

import U.T_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import j0.c_2

@Composable
fun RemoveAdsContent() {
    // Fills the width so the alignment places the child across the whole row.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = c_2.a,
    ) {
        // The colour follows the current theme's primary.
        T_2(
            modifier =
                Modifier
                    .height(32.dp)
                    .align(c_2.v),
            color = LocalAppTheme.current.colors.primary,
            strokeWidth = 3,
        )
    }
}
