/*
 * Resolves a team's logo to a drawable resource id by name and caches the result per team id.
 * resolveLogoId builds resource names from the team's uniqueName, and findDrawableId turns each
 * name into an id, loading the drawable once as a check. observeOwner empties the cache each time
 * a lifecycle owner starts, so the next lookup reads the resources again.
 */
package app.settings

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.codec.SyncController
import app.logging.log
import androidx.appcompat.content.res.AppCompatResources
import com.selterex.domain.model.team.Team
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.logging.Level

class TeamLogoResolver(
    val context: Context,
    val teamRecordsRepository: SyncController,
    val appConfig: SettingsStore,
    val scope: CoroutineScope?,
) {
    /**
     * Maps a team id to its base and _oc logo ids. A team with no base logo is never stored, so
     * its lookup runs again on every call. Clearing and lookups may overlap; two threads that miss
     * together both look up and store the same pair.
     */
    val logoCache = ConcurrentHashMap<Int, Pair<Int?, Int?>>()
    val teamRecordsFlow = teamRecordsRepository.scope

    fun resolveLogoId(team: Team, isActive: Boolean, useOcLogo: Boolean): Int? {
        // When isActive is set, the result is null unless shouldShowTip allows it; this check runs
        // before the cache is consulted.
        if (isActive && !appConfig.shouldShowTip()) {
            return null
        }
        var logos = logoCache[team.id]
        if (logos == null) {
            // For uniqueName abc the names tried are logo_abc and then logo_abc_oc; a missing base
            // logo returns null without trying the second name.
            val logoId = findDrawableId("logo_${team.uniqueName}") ?: return null
            val ocLogoId = findDrawableId("logo_${team.uniqueName}_oc")
            logos = logoId to ocLogoId
            logoCache[team.id] = logos
        }
        val (logoId, ocLogoId) = logos
        // When there is no _oc logo, the base logo is returned instead.
        return if (useOcLogo) ocLogoId ?: logoId else logoId
    }

    /** Logos are looked up afresh on each start of [owner], as the resources may have changed meanwhile. */
    fun observeOwner(owner: LifecycleOwner) {
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { logoCache.clear() } }
    }

    fun findDrawableId(name: String): Int? {
        return try {
            // getIdentifier gives 0 when no such drawable exists, hence the check for a positive
            // id.
            val id = context.resources.getIdentifier(name, "drawable", context.packageName)
            if (id > 0) {
                // Loads the drawable once so an unusable resource fails here
                AppCompatResources.getDrawable(context, id)
                id
            } else {
                null
            }
        } catch (e: Throwable) {
            log().log(Level.WARNING, null, e)
            null
        }
    }
}

/** The team's logo drawable, or null when it has none. */
fun Team.logoResId(resolver: TeamLogoResolver, isActive: Boolean = false): Int? =
    resolver.resolveLogoId(this, isActive, false)
