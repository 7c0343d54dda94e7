package app.settings

import com.selterex.domain.model.theme.Theme

class ApplyThemeSetting(
    private val session: SettingsStore,
    private val theme: Theme,
) {
    suspend operator fun invoke() {
        // Keep the in-memory choice before persisting it
        session.theme = theme
        // If saving throws, the in-memory theme above stays changed anyway.
        session.settings.saveTheme(theme)
    }
}
