/*
 * Turns the game and play ids held by the view model into a BaseballPlayDetailsState.
 * loadPlayDetails fetches the game and finds the inning that holds the play. It picks the batting
 * and pitching teams from the half inning and passes them to buildPlayDetails. Whatever
 * buildPlayDetails returns, the state or null, is written to mutablePlayState. When an id, the
 * game, the inning or the play is missing, the loader only sets mutableLoading to true and
 * returns, so the play state keeps its old value.
 */
package app.baseball.playdetails

import app.baseball.model.PlateInfo
import app.baseball.model.PlaysUtils
import app.baseball.model.strikeZone
import app.baseball.model.toSideKey
import app.settings.AppInfoImpl
import com.selterex.domain.model.app.App
import com.selterex.domain.model.game.plays.baseball.BaseballPlay
import com.selterex.domain.model.team.Team

internal suspend fun PlayDetailsViewModel.loadPlayDetails() {
    val resolvedGameId = gameId
    val resolvedPlayId = playId

    // Missing ids stop the load before any repository call.
    if (resolvedGameId == null || resolvedPlayId == null) {
        mutableLoading.value = true
        return
    }

    val game =
        gameRepository.fetchLeague(resolvedGameId)

    // The first inning whose plays contain the id wins, so a later duplicate id is never reached.
    val inning = game?.plays?.innings?.firstOrNull { inning ->
        inning.plays?.any { play -> play.id == resolvedPlayId } == true
    }

    val play = inning?.plays?.firstOrNull { play -> play.id == resolvedPlayId }

    if (game == null || inning == null || play == null) {
        mutableLoading.value = true
        return
    }

    // In the bottom half the home team bats, so the away team pitches; in the top half it is the
    // reverse.
    val pitchingTeam = if (inning.bottom) game.awayTeam else game.homeTeam
    val battingTeam = if (inning.bottom) game.homeTeam else game.awayTeam
    val app = (appInfo as AppInfoImpl).app
    val showHeadshots = appConfig.showHeadshots()

    // A null from buildPlayDetails writes null here; it does not set the loading flag.
    mutablePlayState.value = buildPlayDetails(
        play = play,
        battingTeam = battingTeam,
        pitchingTeam = pitchingTeam,
        app = app,
        showHeadshots = showHeadshots
    )
}

private fun buildPlayDetails(
    play: BaseballPlay,
    battingTeam: Team?,
    pitchingTeam: Team?,
    app: App,
    showHeadshots: Boolean
): BaseballPlayDetailsState? {
    val pitcher = play.pitcher ?: return null
    val batter = play.batter ?: return null
    // An empty pitch list is treated like a missing one, and the whole state becomes null.
    val pitches = play.pitches?.takeIf { pitchList -> pitchList.isNotEmpty() } ?: return null

    val pitcherRow = PlaysUtils.pitcherRow(pitcher, pitchingTeam, app)
    val batterRow = PlaysUtils.batterRow(batter, battingTeam, app)
    val plateInfo = PlateInfo(
        pitcher = pitcherRow,
        batter = batterRow,
        onDeck = null,
        showHeadshots = showHeadshots,
        strikeZoneState = strikeZone(pitches, batter.battingSideNow?.toSideKey())
    )

    // For example, 0 gives "No outs", 1 gives "1 Out" and 2 gives "2 Outs".
    val outsBeforePlay = play.outsBeforePlay?.toInt()?.let { outs ->
        when (outs) {
            0 -> "No outs"
            1 -> "1 Out"
            else -> "$outs Outs"
        }
    }

    val runners = play.runners
    // Runners is read by index, with value 1 meaning occupied: [1, 0, 1] marks first and third. A
    // null or shorter list leaves those bases empty.
    val fieldState = GameTimer(
        isFirstOccupied = runners?.getOrNull(0) == 1,
        isSecondOccupied = runners?.getOrNull(1) == 1,
        isThirdOccupied = runners?.getOrNull(2) == 1
    )

    // A null event or description becomes an empty string, so the state never holds null text.
    return BaseballPlayDetailsState(
        plateInfo = plateInfo,
        outsBeforePlay = outsBeforePlay,
        fieldState = fieldState,
        summary = play.event ?: "",
        description = play.description ?: ""
    )
}
