/*
 * Posts the system notification for a received push message, as an extension of TeamNotifier that
 * reads its context, config, favourites, icons and notification manager. It works out a
 * notification id and a tap target, then an optional team logo, then a channel from the ids the
 * manager already has, and finally posts the notification. Game-linked pushes use an id derived
 * from the game, so a later push for the same game replaces the earlier one. Team channels must
 * already exist, from TeamNotifier.updateTeamNotificationChannels, for a push to land on them;
 * otherwise it goes to "chn_general".
 */
package app.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Bitmap
import app.notifications.TeamNotifier.Companion as AppHelpers
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.deepLinkIntent
import com.sports.schedules.scores.basketball.women.wnba.R

internal fun TeamNotifier.buildNotification(request: ReceivedNotification) {
    val notificationId: Int
    var intent: Intent? = null
    val game = request.game
    val team = request.team
    if (game != null) {
        // Derived from the game, so game 42 gives id 42000 and every push for that game reuses it,
        // letting notify update the earlier notification in place.
        notificationId = game.id * 1000
        intent = Route.Screen.Game(game.id).deepLinkIntent(context)
    } else {
        // Gives a value from 0 to 99999, so pushes without a game rarely replace each other; one
        // can still clash with a game id such as 42000.
        notificationId = (Math.random() * 100000.0).toInt()
    }
    // Without a game link, open the team screen, or else the main screen
    if (intent == null) {
        intent = if (team != null) {
            Route.Screen.Team(team.id).deepLinkIntent(context)
        } else {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        }
    }
    // The notification id doubles as the request code, so each id gets its own PendingIntent;
    // FLAG_UPDATE_CURRENT refreshes the extras of one already held under that code.
    val resultPendingIntent = TaskStackBuilder.create(context).let {
        it.addNextIntentWithParentStack(intent)
        it.getPendingIntent(notificationId, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    var largeIcon: Bitmap? = null
    // The home team's logo wins if it is a favourite, then the away team's, then the request's
    // team; with the config check false no large icon is set.
    if (appConfig.shouldShowTip()) {
        if (game != null) {
            if (teamFavoritesProvider.isFavoriteId(game.homeId)) {
                largeIcon = game.homeTeam?.let { getBitmapFromDrawable(it) }
            } else if (teamFavoritesProvider.isFavoriteId(game.awayId)) {
                largeIcon = game.awayTeam?.let { getBitmapFromDrawable(it) }
            }
        }
        if (largeIcon == null && team != null) {
            largeIcon = getBitmapFromDrawable(team)
        }
    }

    // Only ids that already exist are used below, so a push never targets a channel that was not
    // created.
    val existingChannels: MutableList<String> = ArrayList()
    var channels: List<NotificationChannel> = notificationManager.notificationChannels
    for (channel1 in channels) {
        existingChannels.add(channel1.id)
    }

    // The home team's channel comes first, then the away team's; the request's team channel then
    // overrides both, e.g. home 5, away 9, team 9 with chn_5 and chn_9 existing gives chn_9.
    var channelName: String = "chn_general"
    if (game != null) {
        var teamId = game.homeId
        if (existingChannels.contains(AppHelpers.channelName(teamId))) {
            channelName = AppHelpers.channelName(teamId)
        } else {
            teamId = game.awayId
            if (existingChannels.contains(AppHelpers.channelName(teamId))) {
                channelName = AppHelpers.channelName(teamId)
            }
        }
    }

    var teamId2 = team?.id
    run {
        if (teamId2 != null) {
            var it = AppHelpers.channelName(teamId2)
            if (existingChannels.contains(it)) {
                channelName = it
            }
        }
    }

    val message: String? = request.getMessage(context)
    val builder: Notification.Builder? = Notification.Builder(context, channelName)
        .setSmallIcon(smallIconRes)
        .setContentTitle(request.title)
        .setContentText(message)
        .setLargeIcon(largeIcon)
        .setStyle(Notification.BigTextStyle().bigText(message))
        .setTicker(message)
        .setSettingsText(context.getString(R.string.notification_settings_text))
        .setAutoCancel(true)
        .setColor(accentColor)
        .setContentIntent(resultPendingIntent)
    val built = builder!!.build()
    val remoteMsg = request.remoteMessage
    val starts: String? = remoteMsg.data["type"]
    // Both "game_start_…" prefixes and the exact "gameStart" type get the "event" category; any
    // other or missing type keeps the default. Setting the public field after build still reaches
    // the posted notification.
    if ((starts ?: "").startsWith("game_start_")) {
        built.category = "event"
    } else {
        val startsV2: String? = remoteMsg.data["type"]
        if ((startsV2 ?: "") == "gameStart") {
            built.category = "event"
        }
    }

    notificationManager.notify(notificationId, built)
}
