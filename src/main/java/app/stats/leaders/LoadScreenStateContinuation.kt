/*
 * Builds the initial top bar from the view model's filter tabs and app type. It publishes that bar
 * as a fresh screen state that has no tabs and no empty state.
 */
package app.stats.leaders

import app.settings.AppInfoImpl
import app.teamheader.TopBarState
import com.selterex.domain.model.app.isBasketballOnly
import com.selterex.domain.model.app.isCFB
import kotlinx.coroutines.CoroutineScope

class LoadTabsContinuation(
    private val viewModel: BririRoViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val mutableStateFlow = viewModel._screenState
        val filterTabs = viewModel.buildFilterTabs()
        val basketballOnly = (viewModel.appInfo as AppInfoImpl).app.isBasketballOnly()
        // App config entries are passed only for CFB apps; other apps get null.
        val cfbEntries =
            if ((viewModel.appInfo as AppInfoImpl).app.isCFB()) AppConfig.entries
            else null
        val topBarState = TopBarState(filterTabs, true, basketballOnly, cfbEntries)

        val screenState = BririRoScreenState(topBarState)

        mutableStateFlow.value = screenState
    }
}
