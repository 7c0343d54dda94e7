package app.news

import Gb.b_2
import androidx.annotation.StringRes
import app.teamheader.TopBarState

/**
 * emptyState is a string resource; when set, tabs are not shown.
 */
data class NewsState(val tabs: b_2<Tab>,
                     val topBarState: TopBarState,
                     @StringRes val emptyState: Int?)
