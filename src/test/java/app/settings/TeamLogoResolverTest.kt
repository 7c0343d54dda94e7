/*
 * Checks that TeamLogoResolver maps each team of the offline seed to a drawable whose centre pixel
 * is the team's colour, and its on-colour variant to the team's secondary colour. It also checks
 * that an unknown team gets no logo. Native graphics mode makes the bitmaps carry real pixel
 * values. The data layer, the settings Graph and the resolver are fields built for each test
 * instance over one IO scope, which tearDown cancels before closing the Graph.
 */
package app.settings

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import app.codec.DataGraph
import com.selterex.domain.model.team.Team
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeamLogoResolverTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val data = DataGraph(context, scope)
    private val settings = Graph(context)
    private val resolver = TeamLogoResolver(context, data.teamRecordsRepository, settings.appConfig, scope)

    @After
    fun tearDown() {
        scope.cancel()
        settings.close()
    }

    /**
     * Runs a suspend block on the test's scope and idles the main looper every 5 ms until the
     * block completes, so work it posts to the main thread can run. runBlocking then only collects
     * the finished result.
     */
    private fun <T> await(block: suspend () -> T): T {
        val result = scope.async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    @Test
    fun eachSeededTeamHasItsLogoInItsColour() {
        // the offline seed's teams, as the app stores them
        val teams = await {
            runCatching { data.dataResetter.run() }
            data.teamRepository.loadTeamsById()
            data.teamRepository.activeTeams()
        }
        // The seed holds four active teams, and every one of them is checked.
        assertEquals(4, teams.size)
        for (team in teams) {
            val logo = resolver.resolveLogoId(team, false, false)
            assertNotNull(team.name, logo)
            val bitmap = (ContextCompat.getDrawable(context, logo!!) as BitmapDrawable).bitmap
            val centre = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
            // getPixel returns an ARGB int, and "%08x" prints eight lowercase hex digits. An
            // opaque pixel of colour 1a2b3c prints as "ff1a2b3c", so the check holds only when
            // colorHexCode is six lowercase hex digits with no leading mark.
            assertEquals(team.name, "ff" + team.colorHexCode, "%08x".format(centre))
            // the other-colour variant, which the team header draws on the team's colour, is in its second colour
            val onColour = (ContextCompat.getDrawable(context, resolver.resolveLogoId(team, false, true)!!) as BitmapDrawable).bitmap
            assertEquals(team.name, "ff" + team.colorSecondaryHexCode, "%08x".format(onColour.getPixel(onColour.width / 2, onColour.height / 2)))
        }
    }

    @Test
    fun aTeamWithNoLogoGetsNone() {
        // The team has only an id and a uniqueName that the seed does not contain, and the
        // resolver returns null for it.
        assertNull(resolver.resolveLogoId(Team(id = 999, uniqueName = "nowhere_nobodies"), false, false))
    }
}
