/*
 * Calls the tip provider's shouldShow for TeamLogo and ignores the value it returns.
 */
package app.game

internal class TeamLogoPrefetch(private val viewModel: GameDetailViewModel) {
    suspend operator fun invoke() {
        viewModel.tipProvider.shouldShow(TeamEvent.TeamLogo)
    }
}
