/*
 * Opens a news link outside the app. It first sends a snackbar message through the view model's
 * messaging and waits 500 ms, then starts an ACTION_VIEW intent for the url. If starting the
 * activity throws, for example when no app handles the uri, the view model's
 * showBrowserUnavailable is called instead.
 */
package app.news

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.navigation.UriLauncher
import app.settings.SnackbarState
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OpenNewsUrl(
    private val screen: NewsViewModel,
    private val launcher: UriLauncher,
    private val url: String
) {
    suspend fun open(){
        screen.messaging.sendMessage(SnackbarState(screen.resources.getString(R.string.open_news)))
        delay(500)
        runCatching {
            launcher.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }.onFailure {
            screen.showBrowserUnavailable()
        }
    }
}
