package app.startup

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import app.settings.AppStartupDependencies

/** Whether the system shows night mode; ScoresUi provides it. */
val LocalDarkMode = compositionLocalOf { false }

/** What the start sequence runs with each time the app comes to the front (review prompt, interstitial, server alert). */
val LocalStartupDependencies = staticCompositionLocalOf<AppStartupDependencies?> { null }
