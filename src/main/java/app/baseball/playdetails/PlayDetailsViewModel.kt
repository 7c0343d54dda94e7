/*
 * Reads the game and play ids from the saved state once, at construction. The view model exposes
 * read-only flows over internal mutable ones, which the loadPlayDetails extension writes. The load
 * starts once in init on viewModelScope, so it is cancelled when the view model is cleared.
 */
package app.baseball.playdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.codec.GameRepository
import app.codec.TeamRepository
import app.nav.AppInfo
import app.settings.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PlayDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    internal val gameRepository: GameRepository,
    teamRepository: TeamRepository,
    internal val appConfig: SettingsStore,
    internal val appInfo: AppInfo,
) : ViewModel() {

    /**
     * A gameId that is not numeric becomes null, and the loader treats it as missing.
     */
    internal val gameId: Int? = savedStateHandle.get<String>("gameId")?.toIntOrNull()
    internal val playId: String? = savedStateHandle.get<String>("playId")

    internal val mutablePlayState = MutableStateFlow<BaseballPlayDetailsState?>(null)
    val playState: StateFlow<BaseballPlayDetailsState?> = mutablePlayState.asStateFlow()

    /**
     * Starts false; loadPlayDetails sets it to true only when an id or the play data is missing,
     * and nothing shown resets it.
     */
    internal val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    init {
        viewModelScope.launch {
            loadPlayDetails()
        }
    }
}
