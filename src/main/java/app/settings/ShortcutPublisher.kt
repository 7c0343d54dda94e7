/*
 * A lifecycle observer that, on every onStart, launches a ShortcutRefresher in the owner's
 * lifecycleScope, so the refresh is cancelled if the owner is destroyed. The refresher receives
 * this publisher with its repositories and formatters. It builds entries with createShortcut and
 * hands the finished list to PublishShortcuts. The top-level helpers below build team display
 * names, order teams by primary name, make view intents bound to this app, and add only non-null
 * items.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.codec.GameRepository
import app.codec.TeamRepository
import app.nav.AppInfo
import app.settings.FavoriteScreenState as TeamFavorites
import app.settings.ScheduleTextFormatter as DateFormatterProvider
import com.selterex.domain.model.team.Team
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/** Publishes the home-screen shortcuts (favourite teams, their games, news, standings, stats) each time the activity starts. */
class ShortcutPublisher(
    val context: Context,
    val appInfo: AppInfo,
    val teamRepository: TeamRepository,
    val teamFavoritesProvider: TeamFavorites,
    val gameRepository: GameRepository,
    val dateFormatter: DateFormatterProvider,
    val teamResources: TeamLogoResolver,
    val scope: CoroutineDispatcher,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // The refresh runs in the owner's lifecycle scope, and a new one starts on each start.
        owner.lifecycleScope.launch { ShortcutRefresher(this@ShortcutPublisher).Refresh() }
    }

    fun createShortcut(context: Context, id: String, label: String, iconResId: Int, intent: Intent, longLabel: String): ShortcutInfoCompat? =
        ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(label)
            .setLongLabel(longLabel.ifEmpty { label })
            .setIcon(IconCompat.createWithResource(context, iconResId))
            .setIntent(intent)
            .build()

    fun PublishShortcuts(shortcuts: List<ShortcutInfoCompat>) {
        // setDynamicShortcuts replaces every existing dynamic shortcut, so an empty list removes
        // them all.
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }
}

object TeamNameStyle

class TeamDisplayNames(private val team: Team) {
    /**
     * The long form is "secondary primary", trimmed. With an empty secondary name and "Storm" as
     * the primary name, the result is just "Storm".
     */
    fun text(long: Boolean): String = if (long) "${team.secondaryName} ${team.primaryName}".trim() else team.primaryName
}

fun Team.toDisplayNames(style: TeamNameStyle) = TeamDisplayNames(this)

val teamNameComparator: Comparator<Team> = compareBy { it.primaryName }

/**
 * setPackage limits the VIEW intent to this app's own package.
 */
fun uriIntent(context: Context, uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)

fun <T> MutableList<in T>.addIfNotNull(item: T?) {
    item?.let(::add)
}
