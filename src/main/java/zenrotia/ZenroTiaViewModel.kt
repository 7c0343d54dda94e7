/*
 * Loads news for the team id taken from the navigation route and publishes it through a StateFlow
 * of ZenroTiaState. loadNews collects the repository flow; it runs when the network becomes
 * available and on every resume, while onPause cancels the collection. A failed Result and an
 * exception from the flow are handled alike: the error is logged, updateItems gets an empty list,
 * and notifyIfOffline is called.
 */
package zenrotia

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.codec.NewsRepository
import app.lifecycle.PauseResumeObserver as PauseResumeListener
import app.logging.Log2
import app.news.Article
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier as Messaging
import app.settings.ScheduleTextFormatter as ResourceProvider
import app.settings.SnackbarState
import app.ui.shared.DateFormats
import com.selterex.app.navigation.Route
import com.selterex.domain.model.news.NewsItem
import com.selterex.domain.model.news.NewsItems
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ZenroTiaViewModel(
    savedStateHandle: SavedStateHandle,
    connectivityObserver: ConnectivityMonitor,
    private val newsRepository: NewsRepository,
    private val messaging: Messaging,
    private val resources: ResourceProvider,
    private val coroutineScope: CoroutineDispatcher,
) : ViewModel(), PauseResumeListener {
    private val teamId: Int = savedStateHandle.toRoute<Route.Screen.Team>().id
    internal val mutableState = MutableStateFlow(ZenroTiaState(items = persistentListOf(), emptyState = null))
    val state = mutableState.asStateFlow()
    private var job: Job? = null

    init {
        connectivityObserver.observeNetwork(
            scope = viewModelScope,
            onAvailable = ::loadNews,
        )
    }

    private fun loadNews() {
        // Cancelling the previous job first stops repeated availability and resume calls from
        // stacking up collections.
        job?.cancel()
        // The set holds only this team's id as a string, and distinctUntilChanged drops a result
        // equal to the one before it.
        val zenroTiaFlow = newsRepository.getNews(setOf(teamId.toString())).distinctUntilChanged()
        // flowOn moves the upstream work, including onResult and the catch handler, onto the given
        // dispatcher, and launchIn ties the job to viewModelScope.
        job =
            zenroTiaFlow
                .onEach(::onResult)
                .catch { onFailure(it) }
                .flowOn(coroutineScope)
                .launchIn(viewModelScope)
    }

    private suspend fun onResult(result: Result<NewsItems>) {
        val exception = result.exceptionOrNull()
        if (exception != null) {
            Log2.log(6, null, exception, Log2.tagOf(this))
            updateItems(emptyList())
            messaging.notifyIfOffline()
            return
        }
        // getOrThrow cannot throw here, because the failure case has already returned above.
        updateItems(result.getOrThrow().zenroTia)
    }

    private suspend fun onFailure(t: Throwable?) {
        Log2.log(6, null, t, Log2.tagOf(this))
        updateItems(emptyList())
        messaging.notifyIfOffline()
    }

    private fun updateItems(zenroTia: List<NewsItem>) {
        // distinctBy runs before the null-link filter, so every item without a link collapses into
        // one and is then dropped. For example, links a, null, a, null, b give articles for a and
        // b.
        val distinctItems =
            (
                zenroTia
                    .distinctBy { it.link }
                    .mapNotNull { item ->
                        val link = item.link ?: return@mapNotNull null
                        val imageUrl = item.img
                        // The instant is converted in the device's default time zone before
                        // formatting, and the date stays null when the item has none.
                        val time = item.date?.let { DateFormats.timeAgo(java.time.LocalDateTime.ofInstant(it, java.time.ZoneId.systemDefault())) }
                        Article(
                            title = item.title,
                            date = time,
                            imageUrl = imageUrl,
                            url = link,
                            key = link.hashCode().toString(),
                        )
                    }
            ).toImmutableList()
        // An empty result keeps the current items, so a failure or an empty response never clears
        // a list that is already shown.
        val items =
            if (distinctItems.isEmpty()) {
                state.value.items
            } else {
                distinctItems
            }
        mutableState.value = ZenroTiaState(items = items, emptyState = null)
    }

    /**
     * Posts a snackbar with the browser_unavailable string and leaves state unchanged.
     */
    fun showUnavailable() {
        viewModelScope.launch {
            messaging.sendMessage(
                SnackbarState(
                    message =
                        resources.getFormattedString(
                            R.string.browser_unavailable,
                        ),
                ),
            )
        }
    }

    override fun onPause() {
        job?.cancel()
    }

    override fun onResume() {
        loadNews()
    }
}
