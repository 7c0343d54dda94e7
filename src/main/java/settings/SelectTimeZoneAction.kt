package settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Returns before the zone is stored. The sheet closes at the same tap and clears this view model:
 * the write outlives it.
 */
fun TimeZoneViewModel.selectTimeZone(timeZoneId: String?) {
    viewModelScope.launch(NonCancellable) {
        timeZoneProvider.setTimeZone(timeZoneId)
    }
}
