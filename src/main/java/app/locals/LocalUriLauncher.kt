package app.locals

import androidx.compose.runtime.staticCompositionLocalOf
import app.navigation.UriLauncher

/** The activity's launcher of outside links; app.scores.ui.ScoresUi provides it. */
val LocalUriLauncher = staticCompositionLocalOf<UriLauncher> { error("No UriLauncher provided") }
