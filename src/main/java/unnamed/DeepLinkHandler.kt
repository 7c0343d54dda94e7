/*
 * Handles an incoming Intent. When its URI has path segments, it reports a campaign event if both
 * ac and as are non-blank, then acts on the segment after the first. A known for-team id launches
 * TeamFavoriteAction and stops, and ad-install stops. Everything else goes to the navigation
 * controller, and any throwable from it is logged instead of thrown.
 */
package unnamed

import android.content.Intent
import androidx.core.util.Consumer
import androidx.navigation.NavHostController as NavController
import app.flows.StartViewModel
import app.logging.logError
import app.logging.loggerFor
import app.nav.NavEvent
import app.settings.AppInfoImpl
import app.settings.TeamFavoriteAction
import kotlinx.coroutines.launch
import java.util.logging.Logger

class DeepLinkHandler(
    private val viewModel: StartViewModel,
    private val navController: NavController,
) : Consumer<Intent> {
    @Suppress("TooGenericExceptionCaught")
    override fun accept(intent: Intent) {
        val state = viewModel.leagueStateLazy.value
        // Drops the first path segment, so a path /x/for-team/12 yields for-team and 12.
        val segments = intent.data?.pathSegments?.drop(1)
        if (segments != null) {
            val adCampaign = intent.data?.getQueryParameter("ac")
            val adSource = intent.data?.getQueryParameter("as")
            if (!adSource.isNullOrBlank() && !adCampaign.isNullOrBlank()) {
                val analytics = state.track
                analytics.dispatchEvent(
                    NavEvent.CAMPAIGN,
                    mapOf(
                        "source" to adSource,
                        "campaign" to adCampaign,
                        "league" to (analytics.appInfo as AppInfoImpl).app.shortName.lowercase(),
                    ),
                )
            }
            when (segments.firstOrNull()) {
                "for-team" -> {
                    // A non-numeric last segment falls through to the navigation controller, while
                    // an id the repository cannot find ends handling with no navigation.
                    val teamId = segments.lastOrNull()?.toIntOrNull()
                    if (teamId != null) {
                        state.teamRepository.findTeamById(teamId) ?: return
                        state.scope.launch { TeamFavoriteAction(state, teamId).run() }
                        return
                    }
                }
                "ad-install" -> return
                else -> Unit // Handled by default deep link handler below
            }
        }
        try {
            navController.handleDeepLink(intent)
        } catch (error: Throwable) {
            val logger: Logger = loggerFor(viewModel)
            logError("navController.handleDeepLink(${intent.data})", error, logger, true)
        }
    }
}
