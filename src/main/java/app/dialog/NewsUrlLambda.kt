package app.dialog

import app.navigation.UriLauncher
import app.news.NewsViewModel
import app.news.OpenNewsUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens a news URL (the value) in the captured scope through the news view model and the launcher. */
class NewsUrlLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val url = value as String
        val news = secondCapture as NewsViewModel
        val launcher = thirdCapture as UriLauncher
        // Every URL starts a new coroutine in the captured scope. Repeated taps are not
        // merged.
        val open = OpenNewsUrl(news, launcher, url, null)
        (firstCapture as CoroutineScope).launch(block = open)
        return Unit
    }
}
