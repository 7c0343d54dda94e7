package app.alerts

import app.settings.SettingsRepository as AlertConfiguration

/** The stored server dialog, or null when none is configured. */
class LoadDialogAction(private val configuration: AlertConfiguration) {
    suspend operator fun invoke() = configuration.loadDialogAction()
}

/** The stored server sheet, or null when none is configured. */
class LoadSheetAction(private val configuration: AlertConfiguration) {
    suspend operator fun invoke() = configuration.loadSheetAction()
}
