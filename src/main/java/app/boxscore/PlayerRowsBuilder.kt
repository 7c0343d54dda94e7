/*
 * Turns one team's stat section into table entries and pushes them into a TableMeasurer. Calling
 * the builder sends one header entry first, then one data row per player in list order. Each row
 * combines a name label and subtitle, an optional player-details key, the stat columns and an
 * optional background. For baseball with teamIndex 0, the subtitle and background depend on
 * whether the player is the game's winning, losing or saving pitcher.
 */
package app.boxscore

import com.selterex.domain.model.app.hasPlayerDetails
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.isBaseball
import com.selterex.domain.model.player.firstInitialLast
import com.selterex.domain.model.player.headshotUrl
import com.selterex.domain.model.stats.game.PlayerGameStatSection
import com.selterex.domain.model.stats.game.PlayerGameStats
import com.selterex.domain.model.stats.substituteBatter
import com.selterex.domain.model.team.Team
import app.player.toHandedness
import app.player.PlayerDetailsKey
import app.chart.table.DataRow
import app.chart.table.Player2
import app.chart.table.PlayerItem
import app.chart.table.TableHeader
import app.chart.table.TableMeasurer
import app.chart.table.TextRes
import app.util.asImmutableList as toImmutable

/**
 * Used as a plain () -> Unit block, so the caller decides when the entries are measured, and each
 * call emits them all again.
 */
internal class PlayerRowsBuilder(
    private val statsSink: TableMeasurer,
    private val teamIndex: Int,
    private val section: PlayerGameStatSection,
    private val players: List<PlayerGameStats>,
    private val game: Game,
    private val viewModel: GameStatsViewModel,
    private val team: Team?,
) : () -> Unit {
    override fun invoke() {
        // The header key embeds teamIndex, e.g. "header-1", so each team's header stays distinct.
        statsSink.measureEntry(TableHeader(
            key = "header-$teamIndex",
            label = section.label.uppercase(),
            data = section.headers.map { TextRes(it) }.toImmutable(),
        ))

        for ((statIndex, playerGameStat) in players.withIndex()) {
            val player = playerGameStat.player
            // Computed for each player but depends only on the game and teamIndex, so it is the
            // same for every row of one builder.
            val isPitchingSection = game.isBaseball && teamIndex == 0
            // With teamIndex 1 and the third player, this yields "row-1-2".
            val statId = "row-$teamIndex-$statIndex"
            val playerId = playerGameStat.player.id
            val teamId = team?.id
            // A details key is made only when the app supports player details, the player id is
            // non-blank and a team is known; otherwise the row gets no PlayerItem.
            val detailsKey =
                if (viewModel.appInfo.app.hasPlayerDetails && !playerId.isNullOrBlank() && teamId != null) {
                    PlayerDetailsKey(
                        playerId = playerId,
                        teamId = teamId,
                    )
                } else {
                    null
                }
            val headers = detailsKey?.let { PlayerItem(it) }
            // Substitute batters are indented only outside the flagged section, where the subtitle
            // is position and jersey joined by a space with nulls dropped.
            val playerData = Player2(
                name = player.firstInitialLast,
                extra =
                when {
                    isPitchingSection -> viewModel.game?.let { gameState ->
                        val jersey = player.jersey.orEmpty()
                        val boxScore = gameState.listComplete
                        jersey + when (player.id) {
                            // A null id returns early so it cannot equal a missing pitcher id; for
                            // jersey "34" as winning pitcher with record "5-2" the text is "34 • W
                            // 5-2".
                            null -> ""
                            boxScore?.winningPitcher?.id -> " • W ${boxScore?.winningPitcher?.stats?.record ?: ""}"
                            boxScore?.losingPitcher?.id -> " • L ${boxScore?.losingPitcher?.stats?.record ?: ""}"
                            boxScore?.savingPitcher?.id -> " • S ${boxScore?.savingPitcher?.stats?.record ?: ""}"
                            else -> ""
                        }
                    }.orEmpty()

                    else -> listOfNotNull(player.position, player.jersey).joinToString(separator = " ")
                },
                headshotUrl = player.headshotUrl(team),
                order = null,
                hand = playerGameStat.player.hand?.toHandedness(),
                indent = player.substituteBatter && !isPitchingSection,
            )
            val columns = playerGameStat.stats.map { TextRes(it) }.toImmutable()
            // Pitchers credited with the win, loss or save are highlighted.
            val indicatorColor =
                with(player.id) { isPitchingSection && this != null && !isBlank() }
                    .takeIf { it }
                    ?.let { _ ->
                        when (player.id) {
                            // All three roles get the same banner color, and the first matching
                            // role decides.
                            game.listComplete?.winningPitcher?.id ->
                                viewModel.themeProvider.createViewState().banner

                            game.listComplete?.savingPitcher?.id ->
                                viewModel.themeProvider.createViewState().banner

                            game.listComplete?.losingPitcher?.id ->
                                viewModel.themeProvider.createViewState().banner

                            else -> null
                        }
                    }

            // Rows are measured in player order, after the header sent above.
            statsSink.measureEntry(DataRow(
                key = statId,
                id = headers,
                label = playerData,
                data = columns,
                background = indicatorColor,
            ))
        }
    }

}
