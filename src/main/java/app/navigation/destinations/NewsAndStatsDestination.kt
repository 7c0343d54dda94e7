package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Modifier
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.news.NewsViewModel
import app.news.NewsRoute
import app.menu.MenuItem as NewsAndStatsTab
import app.teamheader.TopBarState
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref

/**
 * The two subtypes below are the only ones. One is a back stack destination, and the other renders
 * animated stat text.
 */
sealed class NewsAndStatsDestination {
    class NewsDestination(
        val getTab: Ref.ObjectRef<NewsAndStatsTab>,
        val onTopBarStateChange: (TopBarState) -> Unit
    ): NewsAndStatsDestination(), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
        @Composable
        override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, flags: Int) {
            // Runs on every composition, so the shared holder reads News whenever this destination
            // is shown. The holder is a plain Ref, so this write does not trigger recomposition.
            getTab.element = NewsAndStatsTab.News
            NewsRoute(hiltViewModel<NewsViewModel>(), onTopBarStateChange)
        }
    }

    /**
     * Animated content showing a stat as text.
     */
    class StatText(
        val modifier: Modifier,
        val textStyle: TextStyle
    ): NewsAndStatsDestination(), Function4<AnimatedContentScope, String, Composer, Int, Unit> {
        /**
         * The scope goes unused. The text comes only from stat, so an empty string gives an empty
         * Text.
         */
        @Composable
        override fun invoke(scope: AnimatedContentScope, stat: String, composer: Composer, flags: Int) {
            Text(
                text = stat,
                modifier = modifier,
                style = textStyle
            )
        }
    }
}
