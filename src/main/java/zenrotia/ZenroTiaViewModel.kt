package zenrotia

import Hb.j
import Jb.f0_2
import Jb.u_2
import Mb.Z_2
import Mb.e0_2
import Mb.v_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.codec.NewsRepository
import app.lifecycle.PauseResumeListener
import app.logging.Log2
import app.news.Article
import app.ranking.FlowBuilder
import app.settings.ConnectivityMonitor
import app.settings.Messaging
import app.settings.ResourceProvider
import app.settings.SnackbarState
import com.selterex.domain.util.DateFormatter
import app.ui.shared.DateFormats
import com.selterex.app.navigation.Route
import com.selterex.domain.model.news.NewsItem
import com.selterex.domain.model.news.NewsItems
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.launch

class ZenroTiaViewModel(
    savedStateHandle: SavedStateHandle,
    connectivityObserver: ConnectivityMonitor,
    private val newsRepository: NewsRepository,
    private val messaging: Messaging,
    private val resources: ResourceProvider,
    private val coroutineScope: u_2,
) : ViewModel(), PauseResumeListener {
    /**
     * The team comes from the navigation route once, at construction.
     */
    private val teamId: Int = savedStateHandle.toRoute<Route.Screen.Team>().id
    private val mutableState = e0_2.b(ZenroTiaState(items = j.b, emptyState = null))
    val state = Z_2(mutableState)
    private var job: f0_2? = null

    /**
     * News reloads whenever the server connection returns, in addition to each onResume.
     */
    init {
        connectivityObserver.observeNetwork(
            scope = viewModelScope,
            onServerReconnected = ::loadNews,
        )
    }

    private fun loadNews() {
        // Any earlier job gets c(null) before a new one replaces it, as in onPause.
        job?.c(null)
        val zenroTiaFlow = e0_2.h(newsRepository.getNews(setOf(teamId)))
        job =
            e0_2.o(
                e0_2.m(
                    v_2(
                        FlowBuilder(zenroTiaFlow, ::onResult, 5),
                        { onFailure(it) },
                    ),
                    coroutineScope,
                ),
                viewModelScope,
            )
    }

    private suspend fun onResult(result: Result<NewsItems>) {
        val exception = result.exceptionOrNull()
        // A failed result logs, falls back to the current items and notifies only if offline.
        if (exception != null) {
            Log2.log(6, null, exception, Log2.tagOf(this))
            updateItems(emptyList())
            messaging.notifyIfOffline()
            return
        }
        // getOrThrow cannot throw here because the exception was checked above.
        updateItems(result.getOrThrow().zenroTia)
    }

    private suspend fun onFailure(t: Throwable?) {
        Log2.log(6, null, t, Log2.tagOf(this))
        updateItems(emptyList())
        messaging.notifyIfOffline()
    }

    private fun updateItems(zenroTia: List<NewsItem>) {
        val distinctItems =
            o1.d_2.D(
                zenroTia
                    .distinctBy { it.link }
                    .mapNotNull { item ->
                        val link = item.link ?: return@mapNotNull null
                        val imageUrl = item.img
                        // Items without a date get a null time.
                        val time = item.date?.let { DateFormats.format(DateFormatter.localize(it)) }
                        Article(
                            title = item.title,
                            time = time,
                            imageUrl = imageUrl,
                            link = link,
                            id = link.hashCode().toString(),
                        )
                    },
            )
        // An empty result, including after an error, keeps the items already shown.
        val items =
            if (distinctItems.isEmpty()) {
                (state.value as ZenroTiaState).items
            } else {
                distinctItems
            }
        // emptyState is always reset to null here.
        mutableState.j(null, ZenroTiaState(items = items, emptyState = null))
    }

    fun showUnavailable() {
        viewModelScope.launch {
            messaging.sendMessage(
                SnackbarState(
                    message =
                        resources.getFormattedString(
                            id = R.string.browser_unavailable,
                            args = emptyArray(),
                        ),
                ),
            )
        }
    }

    override fun onPause() {
        job?.c(null)
    }

    /**
     * Each resume starts a fresh load.
     */
    override fun onResume() {
        loadNews()
    }
}
