package app.game

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the view model of [tab] over the game holder of [screen]. */
class GameTabViewModelFactory(
    private val screen: GameDetailViewModel,
    private val tab: GameTab,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = screen.tabViewModels(tab, screen.gameProvider) as T
}
