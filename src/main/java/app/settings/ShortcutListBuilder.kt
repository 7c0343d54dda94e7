/*
 * Assembles the launcher shortcut list and publishes it on the main thread. Favorite teams come
 * first, up to four after sorting; if at most two team shortcuts result, game shortcuts for those
 * teams follow; then news, standings and stats shortcuts are each added only while fewer than
 * three entries exist. Every shortcut comes from the publisher's createShortcut, whose null
 * results are dropped, and any throwable from publishing is logged, not rethrown.
 */
package app.settings

import androidx.core.content.pm.ShortcutInfoCompat as ShortcutInfo
import android.util.Log
import app.logging.Log2 as Logger
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.deepLinkIntent
import com.selterex.app.navigation.deepLinkUri
import com.selterex.domain.model.app.isCollegeOnly
import com.selterex.domain.model.app.isMultiLeague
import com.selterex.domain.model.game.isTimeTBD
import com.selterex.domain.model.game.startDate
import com.selterex.domain.model.game.startDay
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShortcutListBuilder(
    private val publisher: ShortcutPublisher
) {
    /**
     * The scope receiver is used only to tag the error log; withContext needs no receiver.
     */
    suspend fun CoroutineScope.build() {

        val shortcuts = ArrayList<ShortcutInfo>()
        val app = publisher.appInfo.app

        // 1. Favorite team shortcuts
        val favoriteTeamIds = publisher.teamFavoritesProvider.favoriteIds
        if (favoriteTeamIds.isNotEmpty()) {
            // Ids with no matching team are dropped, and take(4) applies after sorting, so the
            // teams kept are the first four by teamNameComparator, not the first four ids.
            val favoriteTeams = favoriteTeamIds
                .mapNotNull { publisher.teamRepository.findTeamById(it) }
                .sortedWith(teamNameComparator)
                .take(4)  // Limit to 4 favorites

            for (team in favoriteTeams) {
                val name = team.toDisplayNames(TeamNameStyle).text(false)
                // A team with a blank display name gets no shortcut but still counts among the
                // four taken and can still add a game shortcut below.
                if (name.isNotBlank()) {
                    // Falls back to the app logo when the team has no logo resource.
                    val icon = team.logoResId(publisher.teamResources, false) ?: R.drawable.logo_app
                    val intent = Route.Screen.Team(team.id).deepLinkIntent(publisher.context)
                    // The "team-" and "game-" prefixes keep a team and a game with the same id
                    // from sharing a shortcut id.
                    val shortcut = publisher.createShortcut(publisher.context, "team-${team.id}", name, icon, intent, "")
                    shortcuts.addIfNotNull(shortcut)
                }
            }

            // 2. If we have favorites but few shortcuts, add their next games
            if (shortcuts.size <= 2 && favoriteTeams.isNotEmpty()) {
                // Every kept team is tried, so the list can pass three: two team shortcuts plus
                // two games gives four entries and no static shortcuts.
                for (team in favoriteTeams) {
                    val game = publisher.gameRepository.getGameById(team.id)
                    if (game != null) {
                        val homeTeam = publisher.teamRepository.findTeamById(game.homeId)
                        val awayTeam = publisher.teamRepository.findTeamById(game.awayId)
                        // A team that is not found leaves its side blank, giving a label such as "
                        // @ Home".
                        val homeName = homeTeam?.toDisplayNames(TeamNameStyle)?.text(false) ?: ""
                        val awayName = awayTeam?.toDisplayNames(TeamNameStyle)?.text(false) ?: ""
                        val intent = Route.Screen.Game(game.id).deepLinkIntent(publisher.context)
                        val formatter = publisher.dateFormatter
                        val day = formatter.formatDateOrRelativeShort(game.startDay)
                        // A TBD game shows the text "Time TBD"; the long label puts the day and
                        // time on a second line.
                        val time = if (game.isTimeTBD) "Time TBD" else formatter.formatTime(game.startDate)
                        val shortcut = publisher.createShortcut(
                            publisher.context,
                            "game-${game.id}",
                            "$awayName @ $homeName",
                            R.drawable.shortcut_icon_game,
                            intent,
                            "$awayName @ $homeName\n$day $time"
                        )
                        shortcuts.addIfNotNull(shortcut)
                    }
                }
            }
        }

        // 3. Static shortcuts fill the list up to three entries
        if (shortcuts.size < 3) {
            // The static labels use different rules: news drops the upper-cased short-name prefix
            // for multi-league or college-only apps, standings uses a rankings string for
            // college-only, and stats drops the prefix only for multi-league.
            val newsLabel = if (!app.isMultiLeague && !app.isCollegeOnly) {
                "${app.shortName.uppercase()} ${publisher.context.getString(R.string.shortcut_news_short)}"
            } else {
                publisher.context.getString(R.string.shortcut_news_short)
            }
            val shortcut = publisher.createShortcut(publisher.context, "news", newsLabel, R.drawable.shortcut_icon_news, uriIntent(publisher.context, Route.Screen.News.deepLinkUri), "")
            if (shortcut != null) shortcuts.add(shortcut)
        }

        if (shortcuts.size < 3) {
            val standingsLabel = when {
                app.isCollegeOnly -> publisher.context.getString(R.string.shortcut_standings_rankings)
                app.isMultiLeague -> publisher.context.getString(R.string.shortcut_standings_short)
                else -> "${app.shortName.uppercase()} ${publisher.context.getString(R.string.shortcut_standings_short)}"
            }
            val shortcut = publisher.createShortcut(publisher.context, "standings", standingsLabel, R.drawable.shortcut_icon_standings, uriIntent(publisher.context, Route.Screen.Standings.deepLinkUri), "")
            if (shortcut != null) shortcuts.add(shortcut)
        }

        if (shortcuts.size < 3) {
            val statsLabel = if (!app.isMultiLeague) {
                "${app.shortName.uppercase()} ${publisher.context.getString(R.string.shortcut_stats_short)}"
            } else {
                publisher.context.getString(R.string.shortcut_stats_short)
            }
            val shortcut = publisher.createShortcut(publisher.context, "stats", statsLabel, R.drawable.shortcut_icon_stats, uriIntent(publisher.context, Route.Screen.BririRo.deepLinkUri), "")
            if (shortcut != null) shortcuts.add(shortcut)
        }

        // Publish the shortcuts on the main thread
        try {
            // Publishing runs on Dispatchers.Main whatever dispatcher build was called from.
            withContext(Dispatchers.Main) {
                publisher.PublishShortcuts(shortcuts)
            }
        } catch (e: Throwable) {
            // The failure is logged and swallowed, so build returns normally and callers cannot
            // tell that publishing failed.
            Logger.log(Log.ERROR, null, e, Logger.tag(this))
        }
    }
}
