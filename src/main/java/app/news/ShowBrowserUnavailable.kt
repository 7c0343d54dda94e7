/*
 * Shows the browser-unavailable snackbar by launching in the view model's scope and sending the
 * formatted browser_unavailable string through messaging.
 */
package app.news

import androidx.lifecycle.viewModelScope
import app.settings.SnackbarState
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.launch

fun NewsViewModel.showBrowserUnavailable() {
    viewModelScope.launch {
        messaging.sendMessage(
            message = SnackbarState(
                message = resources.getFormattedString(R.string.browser_unavailable),
            )
        )
    }
}
