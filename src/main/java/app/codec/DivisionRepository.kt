package app.codec

import app.database.DivisionDeleteAllContinuation
import app.database.GameDeleteByLeagueIdRawContinuation
import app.database.InsertDivisionsJob
import app.database.LoadDivisionsJob
import com.selterex.domain.model.league.Division
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import tables.DivisionTable

/**
 * Repository for division data, kept in memory once loaded; an empty list means "not loaded".
 */
class DivisionRepository(val table: DivisionTable) {

    val divisions = MutableStateFlow<List<Division>>(emptyList())

    suspend fun getDivisions(): List<Division> {
        if (divisions.value.isEmpty()) {
            divisions.value = withContext(table.dispatcher) { LoadDivisionsJob(table).load() }
        }
        return divisions.value
    }

    suspend fun findDivision(id: Int): Division? = getDivisions().find { it.id == id }

    /** Clears the stored data of [leagueId], or of every league when it is null. */
    suspend fun refresh(leagueId: Int? = null) {
        withContext(table.dispatcher) {
            if (leagueId == null) DivisionDeleteAllContinuation(table, null)()
            else GameDeleteByLeagueIdRawContinuation(table, leagueId, null)()
        }
        divisions.value = emptyList()
    }

    suspend fun saveDivisions(divisions: List<Division>) {
        withContext(table.dispatcher) { InsertDivisionsJob(table, divisions).insert() }
        this.divisions.value = emptyList()
    }
}
