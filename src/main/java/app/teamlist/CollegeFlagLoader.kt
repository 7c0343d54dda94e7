/*
 * Loads teams on the store's dispatcher, passing a reference to the view model's teamName and the
 * app's college-only flag, then forwards every team list the store emits to updateItems.
 */
package app.teamlist

import com.selterex.domain.model.app.isCollegeOnly
import kotlinx.coroutines.withContext

class CollegeFlagLoader(private val viewModel: TeamListViewModel) {
    suspend fun load() {
        val store = viewModel.teamStore
        val teamName = viewModel::teamName
        val collegeOnly = viewModel.appInfo.app.isCollegeOnly

        withContext(store.dispatcher) {
            store.loadTeams(teamName, collegeOnly)
        }

        viewModel.teamStore.teams.collect { teams ->
            viewModel.updateItems(teams)
        }
    }
}
