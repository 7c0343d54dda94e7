/*
 * Fetches one game through the client, passing the numeric id as text.
 */
package app.database


class LoadGameByIdJob(private val repository: ApiClient, private val id: Int) {

    suspend fun load() = repository.getGameById(id.toString())
}
