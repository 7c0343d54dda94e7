/*
 * Shows a team's news tab: an empty-state view when the view model reports one, otherwise a
 * scroll-aware list of headlines. Tapping a headline asks the platform URI handler to open its
 * link. If that fails, the view model is told.
 */
package zenrotia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.EmptyState
import app.news.Article
import app.theme.LocalAppColors
import teamstats.ScrollAwareLazyColumn

/** The team's news tab: its headlines, each opening its article in the browser. */
@Composable
fun ZenroTiaContent(viewModel: ZenroTiaViewModel, onScroll: (Int) -> Unit) {
    val state by viewModel.state.collectAsState()
    val uriHandler = LocalUriHandler.current
    // The empty state wins over the list. The elvis branch runs only when emptyState is null.
    state.emptyState?.let { EmptyState(it, null) } ?: ScrollAwareLazyColumn(onScroll = onScroll) {
        // Only Article items are listed, and other item types are dropped. Keys must be unique
        // among the articles, or the lazy list throws.
        items(state.items.filterIsInstance<Article>(), key = { it.key }) { article ->
            Column(
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        // A null URL becomes an empty string. If openUri throws, for example when
                        // no app can open the link, runCatching routes that to showUnavailable.
                        runCatching { uriHandler.openUri(article.url.orEmpty()) }.onFailure { viewModel.showUnavailable() }
                    }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            ) {
                // The title and the date each show only when present, and the date is drawn at 60%
                // alpha.
                article.title?.let { Text(it, color = LocalAppColors.current.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold) }
                article.date?.let { Text(it, color = LocalAppColors.current.text.copy(alpha = 0.6f), fontSize = 13.sp) }
            }
        }
    }
}
