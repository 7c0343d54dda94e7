package app.navigation.sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.navigation.bottomSheet
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder

/**
 * Adds the bottom sheet at the string [route] (a Route.Sheet's route or its pattern).
 */
fun sheet(
    builder: NavGraphBuilder,
    route: String,
    content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) = builder.bottomSheet(route, content = content)
