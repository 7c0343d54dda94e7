/*
 * Pushes the store's current team list to updateItems once, without waiting for new emissions.
 */
package app.teamlist

class TeamListRefresher(private val viewModel: TeamListViewModel) {
    suspend fun refresh() {
        val teams = viewModel.teamStore.teams.value
        viewModel.updateItems(teams)
    }
}
