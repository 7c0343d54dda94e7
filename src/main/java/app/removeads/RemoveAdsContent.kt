/*
 * Shows a circular progress indicator centered across the full available width, tinted with the
 * accent color read from LocalAppColors.
 */
package app.removeads

import androidx.compose.material3.CircularProgressIndicator as T_2
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

@Composable
fun RemoveAdsContent() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // No progress value is passed, so Material3 draws the indeterminate spinner, fixed at 32
        // dp high with a 3 dp stroke.
        T_2(
            modifier =
                Modifier
                    .height(32.dp)
                    .align(Alignment.Center),
            color = LocalAppColors.current.accent,
            strokeWidth = 3.dp,
        )
    }
}
