/*
 * Manages one notification channel per favourite team and supplies the pieces that
 * buildNotification reads when posting: a small icon chosen by app, a theme accent colour and
 * cached team logo bitmaps. updateTeamNotificationChannels brings the manager's channels in line
 * with the favourite ids and renames the general channel. buildNotification then sends each push
 * to a team channel only if that channel already exists, so this update has to run first. Logo
 * bitmaps sit in a map behind a soft reference that the system may clear at any time; the map is
 * then rebuilt one team at a time.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.codec.TeamRepository
import app.nav.AppInfo
import app.logging.Log2 as Logger
import app.settings.SettingsStore as AppConfig
import app.settings.AppInfoImpl
import app.settings.FavoriteScreenState
import com.selterex.domain.model.app.App as League
import app.settings.TeamLogoResolver
import app.settings.logoResId
import app.notifications.TeamNotifier.Companion as AppHelpers
import com.selterex.domain.model.team.Team
import com.sports.schedules.scores.basketball.women.wnba.R
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class TeamNotifier(
    internal val context: Context,
    appInfo: AppInfo,
    internal val appConfig: AppConfig,
    internal val teamFavoritesProvider: FavoriteScreenState,
    private val teamRepository: TeamRepository,
    internal val notificationManager: NotificationManager,
    private val teamResources: TeamLogoResolver,
    internal val backgroundScope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * The cast throws if appInfo is not an AppInfoImpl; the when covers every app value with no
     * else branch, and several values share one icon.
     */
    internal val smallIconRes = when ((appInfo as AppInfoImpl).app) {
        League.NFL, League.CFB -> R.drawable.icon_nfl_notif
        League.NBA, League.WNBA -> R.drawable.icon_nba_notif
        League.CBB, League.WCBB -> R.drawable.icon_nba_notif
        League.NHL -> R.drawable.icon_nhl_notif
        League.MLB -> R.drawable.icon_mlb_notif
    }

    // Color used to tint notifications
    internal val accentColor: Int by lazy {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorAccent, typedValue, true)
        typedValue.data
    }
    /**
     * Held softly so the garbage collector may drop the whole map under memory pressure; get()
     * then returns null and caching starts again from empty.
     */
    private var bitmapCache: SoftReference<Map<Int, Bitmap>>? = null

    internal fun getBitmapFromDrawable(team: Team): Bitmap? {
        try {
            val bitmap = bitmapCache?.get()?.get(team.id)
            if (bitmap != null) return bitmap
            // A null resource id means no logo is known, and the method falls through to return
            // null.
            val logoRes = team.logoResId(teamResources)
            if (logoRes != null) {
                val drawable = ContextCompat.getDrawable(context, logoRes.toInt())?.apply { setBounds(0, 0, 256, 256) }
                if (drawable != null) {
                    // Copy-on-write: the current map is copied, the new bitmap added and a fresh
                    // soft reference stored, so a cleared cache restarts holding just this team.
                    val cache = bitmapCache?.get()?.toMutableMap() ?: LinkedHashMap()
                    cache[team.id] = drawable.toBitmap()
                    bitmapCache = SoftReference(cache)
                    return cache[team.id]
                }
            }
        } catch (ex: Throwable) {
            // Any failure is logged and null is returned, so the caller posts the notification
            // without a large icon.
            Logger.log(4, "getBitmapFromDrawable", ex, Logger.tag(team))
        }
        return null
    }

    fun updateTeamNotificationChannels() {
        // Favourite ids that the repository cannot resolve are dropped, so they get no channel and
        // any old one is deleted below.
        val teams = teamFavoritesProvider.favoriteIds
            .mapNotNull { id -> teamRepository.findTeamById(id) }

        try {
            val existingChannels: MutableList<String> = ArrayList()
            for (channel in notificationManager.notificationChannels)
                existingChannels.add(channel.id)

            // Seeded with the general channel so it is never deleted; every other existing channel
            // not matching a current favourite is removed.
            val currentChannels: MutableList<String> = mutableListOf("chn_general")
            for (team in teams) {
                val channelId: String = AppHelpers.channelName(team.id)
                // Existing channels are left as they are, so their name, description and settings
                // stay as when first created.
                if (!existingChannels.contains(channelId)) {
                    val channel = NotificationChannel(channelId, context.getString(R.string.channel_team_name, team.primaryName), NotificationManager.IMPORTANCE_HIGH)
                    channel.vibrationPattern = DEFAULT_VIBRATION_PATTERN
                    channel.enableLights(true)
                    channel.lightColor = Color.GREEN
                    channel.setDescription(context.getString(R.string.channel_team_desc, team.primaryName))
                    channel.enableVibration(true)
                    notificationManager.createNotificationChannel(channel)
                    Logger.debug(Logger.tag(this), "createNotificationGroups $channelId created", false)
                } else {
                    Logger.debug(Logger.tag(this), "updateTeamNotificationChannels $channelId already exists", false)
                }
                currentChannels.add(channelId)
            }

            for (channelId in existingChannels) {
                if (!currentChannels.contains(channelId)) {
                    Logger.debug(Logger.tag(this), "updateTeamNotificationChannels $channelId deleted", false)
                    notificationManager.deleteNotificationChannel(channelId)
                }
            }

            // If the general channel does not exist, the name assignment below throws and the
            // catch logs it.
            val mainChannel = notificationManager.getNotificationChannel("chn_general")
            // The size counts the general channel too, so any favourite team, e.g. two favourites
            // giving 3, switches to the "multiple" name; creating an existing channel again
            // updates its name.
            val name = if (currentChannels.size > 1)
                context.getString(R.string.channel_general_multiple_name)
            else
                context.getString(R.string.channel_general_name)
            mainChannel.name = name
            notificationManager.createNotificationChannel(mainChannel)
        } catch (ex: Throwable) {
            Logger.error(
                Logger.tag(this),
                "updateTeamNotificationChannels(), teams=${teams.joinToString(",") { it.id.toString() }}",
                ex,
                true,
            )
        }
    }

    /** Posts the system notification of a push message. */
    fun showNotification(request: ReceivedNotification) = buildNotification(request)

    companion object {
        /** The notification channel of a favourite team. */
        fun channelName(teamId: Int): String = "chn_$teamId"

        // Alternates off and on durations in milliseconds: no delay, 400 vibrating, 100 still, 400
        // vibrating.
        val DEFAULT_VIBRATION_PATTERN: LongArray = longArrayOf(0, 400, 100, 400)
    }
}
