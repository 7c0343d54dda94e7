/*
 * Screen state; a non-null emptyState string resource id makes the screen skip the tabs entirely.
 */
package app.news

import kotlinx.collections.immutable.ImmutableList
import androidx.annotation.StringRes
import app.teamheader.NewsTopBarState as TopBarState

data class NewsState(val tabs: ImmutableList<Tab>,
                     val topBarState: TopBarState,
                     @StringRes val emptyState: Int?)
