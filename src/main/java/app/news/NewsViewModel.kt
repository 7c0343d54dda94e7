/*
 * Keeps the news screen's state by collecting the news repository's results for the favorite teams
 * and publishing them through uiState. Each successful result becomes up to two tabs, favorites
 * and league, and buildFeed mixes ad entries into their article lists. Loading runs as one
 * cancellable collection held in loadJob. Pausing cancels it, its completion clears isLoaded, and
 * both onResume and the connectivity callback start a fresh load when isLoaded is false or there
 * are no tabs yet. A failure keeps the current tabs and shows an empty message only when there are
 * none.
 */
package app.news

import analytics.AnalyticsTracker
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.toInlineAdRange
import app.ads2.InlineAdRange
import app.codec.AdRepository
import app.codec.NewsRepository
import app.codec.TeamRepository
import app.logging.log
import app.logging.tagOf
import app.nav.AppInfo
import app.screen.NewsScreenActions
import app.settings.SettingsStore as AppConfig
import app.settings.AppInfoImpl
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.ScheduleTextFormatter as ResourceProvider
import app.settings.FavoriteScreenState as TeamFavorites
import app.teamheader.NewsTopBarState as TopBarState
import app.ui2.getTeamDisplayNames as displayName
import app.ui.shared.DateFormats
import com.selterex.domain.model.app.isCollegeOnly
import com.selterex.domain.model.app.isMultiLeague
import com.selterex.domain.model.news.NewsItem
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class NewsViewModel(
    private val appInfo: AppInfo,
    private val teamFavoritesProvider: TeamFavorites,
    private val newsRepository: NewsRepository,
    private val teamRepository: TeamRepository,
    private val appConfig: AppConfig,
    val messaging: ConnectivityNotifier,
    val resources: ResourceProvider,
    private val tracker: AnalyticsTracker,
    adConfigurationRepository: AdRepository,
    connectivityObserver: ConnectivityMonitor,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel(), NewsScreenActions {

    /**
     * The current news collection; each loadNews cancels the previous one first, so only one
     * collection runs at a time.
     */
    private var loadJob: Job? = null

    /**
     * Starts true and is cleared only when a collection completes or is cancelled; the reload
     * checks in the network callback and onResume read it.
     */
    var isLoaded = true
    /**
     * Read once at construction, so later updates to the repository's ad config don't reach
     * buildFeed.
     */
    private val adConfiguration = adConfigurationRepository.adConfig.value
    /**
     * Starts with no tabs and no empty message; the reload checks treat an empty tab list as
     * needing a load.
     */
    internal val uiState = MutableStateFlow(
        NewsState(
            persistentListOf(),
            TopBarState(true, false),
            null,
        ),
    )
    val uiStateFlow = uiState.asStateFlow()

    init {
        // On each network callback, reloads when the last collection has ended or no tabs have
        // been shown yet, then marks the screen as loaded.
        connectivityObserver.observeNetwork(scope = viewModelScope) {
            if (!isLoaded || uiState.value.tabs.isEmpty()) {
                loadNews()
            }

            isLoaded = true
        }
        // The first load starts on construction, whatever the connectivity.
        loadNews()
    }

    fun loadNews() {
        loadJob?.cancel()

        // Favorite ids are passed as strings, and distinctUntilChanged skips identical consecutive
        // results so repeats don't rebuild the state.
        loadJob = newsRepository.getNews(teamFavoritesProvider.favoriteIds.map { it.toString() }.toSet())
            .distinctUntilChanged()
            .map { result ->
                result
                    .onFailure {
                        log(Log.ERROR, null, it, tagOf(this@NewsViewModel))
                        // Tabs from an earlier success stay visible; the empty message is set only
                        // when there are none, for example when the first load fails.
                        uiState.value = uiState.value.copy(
                            topBarState = uiStateFlow.value.topBarState.withEmptyFlag(teamFavoritesProvider.favoriteIds.isEmpty()),
                            emptyState = when {
                                uiState.value.tabs.isEmpty() -> R.string.game_empty_news
                                else -> null
                            },
                        )
                        messaging.notifyIfOffline()
                    }
                    .onSuccess { newsItems ->
                        val tabs = mutableListOf<Tab>()

                        if (newsItems.zenroTia.isNotEmpty()) {
                            // The label is empty with no favorites, the team's display name (or
                            // empty if the lookup finds nothing) with exactly one, and the
                            // favorite_teams string with two or more.
                            val teamName = when {
                                teamFavoritesProvider.favoriteIds.isEmpty() -> ""
                                teamFavoritesProvider.favoriteIds.size == 1 -> {
                                    teamRepository.findTeamById(teamFavoritesProvider.favoriteIds.first())
                                        ?.displayName(appConfig, true)
                                        ?.text(false) ?: ""
                                }

                                else -> resources.getString(R.string.favorite_teams)
                            }
                            val newsFeed = buildFeed(newsItems.zenroTia)
                            tabs.add(Tab(label = teamName, items = newsFeed))
                        }

                        if (newsItems.leagueNews.isNotEmpty()) {
                            // Requires appInfo to be an AppInfoImpl; any other implementation
                            // makes this cast throw ClassCastException.
                            val league = (appInfo as AppInfoImpl).app
                            // For example, a league that is neither multi-league nor college-only
                            // and has shortName "abc" gives "ABC " followed by the news string.
                            val leagueName = when {
                                league.isMultiLeague -> resources.getString(R.string.news)
                                league.isCollegeOnly -> "NCAA ${resources.getString(R.string.news)}"
                                else -> "${league.shortName.uppercase()} ${resources.getString(R.string.news)}"
                            }
                            val newsFeed = buildFeed(newsItems.leagueNews)
                            tabs.add(Tab(label = leagueName, items = newsFeed))
                        }

                        uiState.value = uiState.value.copy(
                            tabs = when {
                                // A success where both lists are empty keeps the previous tabs
                                // instead of clearing them, but still removes the empty message.
                                tabs.isNotEmpty() -> tabs.toImmutableList()
                                else -> uiStateFlow.value.tabs
                            },
                            topBarState = uiStateFlow.value.topBarState.withEmptyFlag(teamFavoritesProvider.favoriteIds.isEmpty()),
                            emptyState = null,
                        )
                    }
            }
            // Once collection stops (also when cancelled on pause), the feed is reloaded on the next resume.
            .onCompletion {
                isLoaded = false
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Returns an empty list for null or empty input. Otherwise it keeps the first item for each
     * link, drops items whose link is null or blank, and turns the rest into Article entries keyed
     * by the link's hash code.
     */
    fun buildFeed(news: List<NewsItem>?): ImmutableList<NewsKey> =
        if (news.isNullOrEmpty()) {
            persistentListOf()
        } else {
            val feed = news.distinctBy { it.link }
                .mapNotNull { newsItem ->
                    newsItem.link?.let { link ->
                        if (!link.isBlank()) {
                            Article(
                                title = newsItem.title,
                                date = newsItem.date?.let {
                                    // The instant is read in the device's default time zone before
                                    // DateFormats.timeAgo formats it.
                                    DateFormats.timeAgo(java.time.LocalDateTime.ofInstant(it, java.time.ZoneId.systemDefault()))
                                },
                                imageUrl = newsItem.img,
                                url = link,
                                key = link.hashCode().toString(),
                            )
                        } else {
                            null
                        }
                    }
                }.toMutableList<NewsKey>()

            // Ad entries are added only when isAdsEnabled returns false and at least one article
            // survived the filtering.
            if (!appConfig.isAdsEnabled() && feed.isNotEmpty()) {
                // Both ranges come from the same newsInlinePositions setting and fall back to
                // InlineAdRange(2, 6) when it is absent.
                val firstAdInlinePosition = adConfiguration.newsInlinePositions?.toInlineAdRange()
                    ?: InlineAdRange(2, 6)
                val additionalAdInlinePosition = adConfiguration.newsInlinePositions?.toInlineAdRange()
                    ?: InlineAdRange(2, 6)
                val firstPosition = firstAdInlinePosition.first
                // A feed no longer than the first position gets a single Ad(0) at its end, for
                // example two articles with a first position of 2.
                if (feed.size <= firstPosition) {
                    feed.add(Ad(0))
                } else {
                    // An ad follows the first position and then every interval items after it.
                    val feedWithAds = ArrayList<NewsKey>()
                    var adIndex = 0
                    feed.forEachIndexed { index, item ->
                        val position = index + 1
                        feedWithAds.add(item)
                        // Positions are 1-based: with first 2 and interval 3, a 7-article feed
                        // gets Ad(0) after article 2 and Ad(1) after article 5.
                        if (position == firstPosition || (position - firstPosition) % additionalAdInlinePosition.interval == 0) {
                            feedWithAds.add(Ad(adIndex++))
                        }
                    }
                    // The interleaved list replaces the feed's contents, so the same list is
                    // returned below.
                    feed.clear()
                    feed.addAll(feedWithAds)
                }
            }
            feed.toImmutableList()
        }

    override fun onPause() {
        // Cancelling ends the collection, so onCompletion clears isLoaded and the next onResume
        // reloads.
        loadJob?.cancel()
    }

    override fun onResume() {
        if (!isLoaded) {
            loadNews()
        }

        isLoaded = true

        // Checks again from a coroutine, reloading when isLoaded has been cleared or no tabs are
        // present yet.
        viewModelScope.launch {
            if (!isLoaded || uiState.value.tabs.isEmpty()) {
                loadNews()
            }

            isLoaded = true
        }
    }
}
