/*
 * Builds the news screen in Compose. NewsRoute collects the view model's state flow, passes its
 * top bar state up on every recomposition and hands the state to NewsScreen. NewsScreen shows
 * either the empty state or a tab pager whose pages are ArticleList feeds that mix article cards
 * with native ad banners. A tap on an article with a url starts OpenNewsUrl in a coroutine scope
 * remembered by the composition, so that work is cancelled if NewsRoute leaves the composition.
 */
package app.news

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.AdBanner
import app.ads2.ExposureChangeCommand
import app.common.EmptyState
import app.images.RemoteImage
import app.locals.LocalUriLauncher
import app.lifecycle.ObserveLifecycle as ObserveEvents
import app.tabs.TabRowWithPager
import app.teamheader.TeamUpdate as TopBarState
import app.theme.LocalAppColors
import com.selterex.domain.model.ads.AdScreen
import com.selterex.domain.model.ads.AdType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

@Composable
fun NewsRoute(
    viewModel: NewsViewModel,
    onTopBarStateChange: (TopBarState) -> Unit
){
    ObserveEvents(viewModel)

    val state by viewModel.uiStateFlow.collectAsState()
    onTopBarStateChange(state.topBarState)

    val scope = rememberCoroutineScope()
    val launcher = LocalUriLauncher.current
    // Articles with a null url ignore the tap; open suspends, so it runs in a launched coroutine.
    NewsScreen(state = state){ article ->
        article.url?.let { url ->
            scope.launch { OpenNewsUrl(viewModel, launcher, url).open() }
        }
    }
}

@Composable
private fun NewsScreen(state: NewsState,
               onArticleTap: (Article) -> Unit) {
    // EmptyState returns Unit, which is non-null, so the run branch executes only when emptyState
    // is null.
    state.emptyState?.let {
        EmptyState(it, null)
    } ?: run {
        // The page count lambda reads state.tabs.size, so the pager follows the current tab list.
        val pagerState = rememberPagerState { state.tabs.size }
        TabRowWithPager(
            state.tabs,
            pagerState,
            PlaceholderItem
        ) { page ->
            ArticleList(items = state.tabs[page].items, onArticleTap = onArticleTap)
        }
    }
}

@Composable
fun ArticleList(modifier: Modifier = Modifier, items: ImmutableList<NewsKey>, onArticleTap: (Article) -> Unit) {
    LazyColumn(
        modifier = modifier.background(LocalAppColors.current.background)
    ){
        // An ad entry is an inline slot at its position of the feed.
        items(items) { item ->
            if (item is Article) ArticleCard(item, onArticleTap)
            // Entries that are neither Article nor Ad render nothing, and the ad's index is passed
            // on as its banner position.
            if (item is Ad) AdBanner(AdType.Native, AdScreen.News, position = ExposureChangeCommand(item.index))
        }
    }
}

@Composable
fun ArticleCard(article: Article, onArticleTap: (Article) -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Row(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .clickable { onArticleTap(article) }
        .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically){
        // The image is 132 dp wide with 12 dp after it, and RoundedCornerShape(10) rounds its
        // corners by 10 percent of its size.
        RemoteImage(article.imageUrl ?: "",
            Modifier
                .padding(end = 12.dp)
                .width(132.dp)
                .clip(RoundedCornerShape(10)))
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()){
            // Title and date are each left out when null, so an article with both null shows only
            // its image.
            article.title?.let {
                Text(text = it,
                    color = LocalAppColors.current.text,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold)
            }
            article.date?.let {
                Text(text = it,
                    color = LocalAppColors.current.text,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal)
            }
        }
    }
}
