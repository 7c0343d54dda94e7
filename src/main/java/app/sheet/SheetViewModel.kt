package app.sheet

import androidx.lifecycle.ViewModel
import app.menu.MenuItem

/** The main menu sheet's entries: every screen, and the remove-ads sheet. */
class SheetViewModel : ViewModel() {
    val items: List<MenuItem> = MenuItem.entries
}
