/*
 * Two destinations share one sealed parent. NewsDestination marks the shared tab holder as News
 * and renders NewsRoute with a Hilt NewsViewModel. StatText draws a given stat string with the
 * modifier and text style it was built with. Neither uses the AnimatedContentScope it receives.
 * Because the parent is sealed, a when over NewsAndStatsDestination covers both cases.
 */
package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Modifier
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.news.NewsViewModel
import app.news.NewsRoute
import app.menu.MenuItem as NewsAndStatsTab
import app.teamheader.TopBarState
import kotlin.jvm.internal.Ref

sealed class NewsAndStatsDestination {
    class NewsDestination(
        val getTab: Ref.ObjectRef<NewsAndStatsTab>,
        val onTopBarStateChange: (TopBarState) -> Unit
    ): NewsAndStatsDestination() {
        @Composable
        operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
            // Set on each composition, so the holder shared with the Standings and BririRo
            // destinations reads News while this screen is composed.
            getTab.element = NewsAndStatsTab.News
            @Suppress("UNCHECKED_CAST")
            NewsRoute(hiltViewModel<NewsViewModel>(), onTopBarStateChange as (app.teamheader.TeamUpdate) -> Unit)
        }
    }

    /**
     * Animated content showing a stat as text.
     */
    class StatText(
        val modifier: Modifier,
        val textStyle: TextStyle
    ): NewsAndStatsDestination() {
        @Composable
        operator fun invoke(scope: AnimatedContentScope, stat: String) {
            Text(
                text = stat,
                modifier = modifier,
                style = textStyle
            )
        }
    }
}
