package app.ads

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.start.AppCase
import app.start.Host
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.TeamTab
import com.selterex.app.navigation.deepLinkUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The team page's banner as the app runs it: the stand-in's app refresh stores the ad
 * configuration, the banner waterfall (AdMob, then the house banner) gets no fill from AdMob,
 * so the frame holds the house web banner.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeamBannerTest : AppCase() {
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theTeamPageBannerEndsInTheHouseBanner() {
        val team = server.season.games.first().teams().first()
        val activity = Host.launch(Route.Screen.Team(team.id, TeamTab.Stats).deepLinkUri.toString())
        Host.load(20) { webView(activity.window.decorView) != null }
        val banner = webView(activity.window.decorView)
        assertNotNull(banner)
        assertEquals("/ad/app/wnba/g/", android.net.Uri.parse(shadowOf(banner).lastLoadedUrl).path!!.substringBeforeLast('/') + "/")
    }
}
