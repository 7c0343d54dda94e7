package app.codec

import app.database.LeagueLoader
import app.database.LeagueStore
import app.database.LeagueWriter
import com.selterex.domain.model.league.League
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The leagues of the league table, held in memory after [load].
 */
class LeagueRepository(val store: LeagueStore) {
    val dispatcher: CoroutineDispatcher = store.dispatcher

    private val _leagues = MutableStateFlow<List<League>>(emptyList())
    val leagues: StateFlow<List<League>> = _leagues

    /** Reads the stored leagues into [leagues]. */
    suspend fun load() {
        _leagues.value = LeagueLoader(store).load()
    }

    /** The loaded league of [id], if there is one. */
    fun findLeague(id: Int): League? = leagues.value.firstOrNull { it.id == id }

    /** Stores [leagues], replacing rows of the same id, then reads them back. */
    suspend fun save(leagues: List<League>) {
        LeagueWriter(store, leagues).write()
        load()
    }
}
