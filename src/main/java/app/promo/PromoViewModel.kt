/*
 * Loads the stored server alert once, when the view model is created, and exposes its sheet and
 * dialog parts as read-only flows. Both flows start as null.
 */
package app.promo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.SettingsRepository
import com.selterex.domain.model.schedule.AlertInfoDialog
import com.selterex.domain.model.schedule.AlertInfoSheet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The server alert the app stored from its settings answer: the sheet's and the dialog's. */
class PromoViewModel(private val configuration: SettingsRepository) : ViewModel() {
    /**
     * Null means there is nothing to show, and the value stays null until the load finishes.
     */
    private val _sheet = MutableStateFlow<AlertInfoSheet?>(null)
    val sheet = _sheet.asStateFlow()

    private val _dialog = MutableStateFlow<AlertInfoDialog?>(null)
    val dialog = _dialog.asStateFlow()

    init {
        // The sheet is set before the dialog is loaded, so a collector can see the sheet while the
        // dialog is still null.
        viewModelScope.launch {
            _sheet.value = configuration.loadSheetAction()
            _dialog.value = configuration.loadDialogAction()
        }
    }
}
