package app.sheet

import androidx.lifecycle.ViewModel
import app.menu.MenuItem
import app.settings.SettingsStore as AppConfig

/** The main menu sheet's entries: every screen, and Remove ads while ads still show. */
class SheetViewModel(appConfig: AppConfig) : ViewModel() {
    val items: List<MenuItem> = MenuItem.entries.filter { it != MenuItem.RemoveAds || appConfig.isAdsEnabled() }
}
