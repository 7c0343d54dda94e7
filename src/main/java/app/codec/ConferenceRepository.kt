package app.codec

import app.database.ConferenceDeleteAllContinuation
import app.database.ConferenceGameDeleteByLeagueIdContinuation
import app.database.ConferenceTable
import app.database.InsertConferencesJob
import app.database.LoadConferencesJob
import com.selterex.domain.model.league.Conference
import repository.ConferenceSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Repository for conference data, kept in memory once loaded.
 */
class ConferenceRepository(val remote: ConferenceTable) : ConferenceSource {

    val conferences = MutableStateFlow<List<Conference>>(emptyList())

    /**
     * Fetch all conferences, loading them only when none are held in memory.
     *
     * @return List of conferences.
     */
    suspend fun fetchConferences(): List<Conference> {
        // An empty list means "not loaded", so a remote that returns no conferences is queried
        // again on every call.
        if (conferences.value.isEmpty()) {
            conferences.value = withContext(remote.dispatcher) {
                LoadConferencesJob(remote).load()
            }
        }
        return conferences.value
    }

    /**
     * Clears the stored data of one league before its season is saved anew.
     *
     * Clears the conferences held in memory afterwards.
     *
     * @param id The league ID.
     */
    suspend fun saveSelectedConference(id: Int) {
        withContext(remote.dispatcher) {
            ConferenceGameDeleteByLeagueIdContinuation(remote, id, null)()
        }
        // Clearing memory forces the next fetchConferences to reload from the remote.
        conferences.value = emptyList()
    }

    /**
     * Refresh conferences.
     *
     * Deletes the stored conferences and clears the ones held in memory.
     */
    suspend fun refreshConferences(): Unit {
        withContext(remote.dispatcher) {
            ConferenceDeleteAllContinuation(remote, null)()
        }
        conferences.value = emptyList()
    }

    /**
     * Find a specific conference by ID.
     *
     * @param id The conference ID to find.
     * @return Conference if found, null otherwise.
     */
    override suspend fun findConference(id: Int): Conference? {
        // This may trigger a remote load when nothing is held in memory.
        return fetchConferences().find { it.id == id }
    }

    suspend fun saveConferences(conferences: List<Conference>) {
        withContext(remote.dispatcher) {
            InsertConferencesJob(remote, conferences).insert()
        }
        // `this.` is required because the parameter shadows the property. Clearing it forces a
        // reload.
        this.conferences.value = emptyList()
    }
}
