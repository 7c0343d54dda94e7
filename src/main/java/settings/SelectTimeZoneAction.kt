package settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Returns before the zone is stored. The write is cancelled if the view model is cleared first.
 */
fun TimeZoneViewModel.selectTimeZone(timeZoneId: String?) {
    viewModelScope.launch {
        timeZoneProvider.setTimeZone(timeZoneId)
    }
}
