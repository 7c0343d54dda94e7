/*
 * Reads the first showTodayOnly value on the store's dispatcher and returns true only when it is
 * set and the game's start day equals today's date from the system clock and default zone.
 */
package app.settings

import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.startDay
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class StartingGameChecker(
    private val repository: SettingsStore,
    private val game: Game
) {
    suspend fun isStartingToday(): Boolean {
        val showTodayOnly = withContext(repository.dispatcher) {
            repository.showTodayOnly.first()
        }
        return showTodayOnly && game.startDay == LocalDate.now()
    }
}
