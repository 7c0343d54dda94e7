package app.codec

import com.selterex.domain.model.league.Conference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Repository for conference data, kept in memory once loaded.
 */
class ConferenceRepository(val remote: LeagueLoader) : ConferenceSource {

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
                remote.getConferences()
            }
        }
        return conferences.value
    }

    /**
     * Save selected conference.
     *
     * Clears the conferences held in memory afterwards.
     *
     * @param id The conference ID to save.
     */
    suspend fun saveSelectedConference(id: Int) {
        // Deleting before inserting leaves the selected id as the only stored entry.
        withContext(remote.dispatcher) {
            remote.deleteAllConferences()
            remote.insertConference(id)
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
            remote.deleteAllConferences()
        }
        conferences.value = emptyList()
    }

    /**
     * Find a specific conference by ID.
     *
     * @param id The conference ID to find.
     * @return Conference if found, null otherwise.
     */
    suspend fun findConference(id: Int): Conference? {
        // This may trigger a remote load when nothing is held in memory.
        return fetchConferences().find { it.id == id }
    }

    suspend fun saveConferences(conferences: List<Conference>) {
        withContext(remote.dispatcher) {
            remote.insertConferences(conferences)
        }
        // `this.` is required because the parameter shadows the property. Clearing it forces a
        // reload.
        this.conferences.value = emptyList()
    }
}
