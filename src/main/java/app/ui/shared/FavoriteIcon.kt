package app.ui.shared

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

// The favourite mark, the filled star the team header shows.
fun favoriteIcon(): ImageVector = Icons.Filled.Star
