/*
 * Builds a top bar whose middle is any composable rather than a text title, on the same
 * header-coloured Surface and TopBarContent layout as topBarWithActions. The title string is not
 * drawn; it only names the pane for accessibility.
 */
package app.ui.topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.ui.content.TopBarContent
import app.ui.theme.TitleTextColor

/** A top bar in the header colour whose middle is [centerContent] (named [title]), with [options] at the end. */
@Composable
fun TopBarCenterBox(
    title: String,
    navigationIcon: @Composable () -> Unit,
    options: List<@Composable RowScope.() -> Unit>,
    centerContent: @Composable BoxScope.() -> Unit,
    elevated: Boolean = true,
) {
    // The colour is always the theme's header, with no parameter to change it.
    Surface(color = LocalAppColors.current.header, contentColor = TitleTextColor, shadowElevation = if (elevated) 4.dp else 0.dp) {
        // paneTitle lets accessibility services announce the bar by its title, since centerContent
        // may show no text at all.
        Box(Modifier.fillMaxWidth().statusBarsPadding().height(TopBarHeight).semantics { paneTitle = title }) {
            TopBarContent(options, navigationIcon, centerContent)
        }
    }
}
