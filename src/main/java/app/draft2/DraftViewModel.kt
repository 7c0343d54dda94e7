/*
 * Holds the dependencies and observable state of the draft filter screen. The extension functions
 * in this package read these internal members, rebuild the rows and publish them by replacing the
 * state value. Both startup coroutines run in viewModelScope and stop when the view model is
 * cleared.
 */
package app.draft2

import analytics.AnalyticsTracker
import app.codec.TeamRepository
import app.settings.FavoriteScreenState
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DraftViewModel(
    internal val tracker: AnalyticsTracker,
    internal val teamRepository: TeamRepository,
    internal val teamFavoritesProvider: FavoriteScreenState,
    internal val appConfig: SettingsStore,
    internal val teamResources: TeamLogoResolver,
    internal val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Set from the saved draft filter when the startup load runs.
     */
    internal var favoriteTeamIds: Set<Int> = emptySet()
    /**
     * Starts with no rows so the screen can render before the first build finishes.
     */
    internal val mutableState = MutableStateFlow(DraftFilterState(persistentListOf(), appConfig.shouldShowTip()))

    val state = mutableState.asStateFlow()

    init {
        // Loading the rows and observing changes are separate launches, so neither waits for the
        // other.
        viewModelScope.launch { initFavoritesCoroutine() }
        viewModelScope.launch { observeChangesCoroutine() }
    }
}
