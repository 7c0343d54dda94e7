/*
 * Calls the ApiService from createApiService against a BackendServer, along with the Fetch and
 * Post classes that wrap it, and checks the decoded responses and what the server recorded.
 * start() keeps whatever BASE_URL_PROPERTY held before, and stop() puts it back. Some wrappers
 * return a parsed object or null; others return a raw retrofit Response, which body() casts and
 * unwraps. The tests chain calls, so ids from one response, such as a game, team or player id,
 * feed the next request.
 */
package app.api

import app.network.sync.FetchAllSuspend
import app.network.sync.FetchCollegeSuspend
import app.network.sync.FetchDivisionSuspend
import app.network.sync.FetchDivisionSuspend2
import app.network.sync.FetchEndpointSuspend
import app.network.sync.FetchGameByIdSuspend
import app.network.sync.FetchGameRangeSuspend
import app.network.sync.FetchGameSuspend
import app.network.sync.FetchLeaguesSuspend
import app.network.sync.FetchPageSuspend
import app.network.sync.FetchScheduleSuspend
import app.network.sync.FetchSeasonSuspend
import app.network.sync.FetchStandingsSuspend
import app.network.sync.FetchTeamByKeySuspend
import app.network.sync.FetchTeamsSuspend
import app.network.sync.PostTeamKeysSuspend
import app.network.sync.RosterDataSource
import app.network.sync.ScheduleApiHost
import app.network.sync.ScoresApiClient
import app.network.sync.ScoresApiHost
import app.network.sync.TeamApiHost
import app.network.sync.VerifyPurchaseSuspend
import app.storage.LocalStore
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.GameType
import com.selterex.domain.model.player.details.PlayerDetailResponse
import com.selterex.domain.model.schedule.ScheduleWeek
import com.selterex.domain.response.GameDetailsResponse
import com.selterex.domain.response.InjuriesResponse
import com.selterex.domain.response.LiveGamesResponse
import com.selterex.domain.response.NewsResponse
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Response
import stubs.backend.BackendServer
import stubs.backend.LeagueData

/** The app's client, built as the graph builds it, against the backend stand-in on a free port. */
class ApiClientTest {
    /**
     * League id used by every league-scoped call. appSeasonAndGames checks that the server lists
     * it.
     */
    private val league = 8
    private lateinit var server: BackendServer
    private lateinit var api: ApiService
    private var previousBaseUrl: String? = null

    @Before
    fun start() {
        server = BackendServer(0).start()
        // System.setProperty returns the previous value, or null when there was none.
        previousBaseUrl = System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        api = createApiService(LocalStore().format(), isDebug = false) { it.proceed(it.request()) }
    }

    @After
    fun stop() {
        server.close()
        // Restores the earlier value, or removes the property when there was none, so other tests
        // see it as before.
        previousBaseUrl?.let { System.setProperty(BASE_URL_PROPERTY, it) } ?: System.clearProperty(BASE_URL_PROPERTY)
    }

    /**
     * Unchecked cast: the raw result must be a Response with a body of type T. A null body throws
     * NullPointerException through !!.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> body(raw: Any?): T = (raw as Response<T>).body()!!

    @Test
    fun appSeasonAndGames() = runBlocking {
        val source = RosterDataSource(api, 0)
        assertEquals(Dispatchers.IO, source.dispatcher)
        val update = source.execute(2) { FetchTeamsSuspend(source, "", false, "Pixel")() }!!
        assertTrue(update.leagues!!.any { it.id == league })

        // The season from the update selects the schedule. The server holds 12 teams for it, and
        // the first game's id feeds the next calls.
        val schedule = FetchEndpointSuspend(ScoresApiClient(api, 0), league, update.season)()!!
        assertEquals(12, schedule.teams.size)
        val gameId = schedule.games.first().id

        val teamHost = TeamApiHost(api, 0)
        assertEquals(gameId, body<Game>(FetchGameByIdSuspend(teamHost, gameId)()).id)
        assertTrue(body<GameDetailsResponse>(FetchPageSuspend(ScoresApiClient(api, 0), gameId)()).previousGames!!.isNotEmpty())
        body<LiveGamesResponse>(FetchLeaguesSuspend(ScoresApiHost(api, 0))())
        Unit
    }

    @Test
    fun standingsLegendsAndNews() = runBlocking {
        assertTrue(FetchSeasonSuspend(TeamApiHost(api, 0), league)()!!.standingsTabs!!.isNotEmpty())
        val source = RosterDataSource(api, 0)
        assertTrue(source.execute(2) { FetchStandingsSuspend(source, league)() }!!.legends.isNotEmpty())
        val teamId = LeagueData.teams.first().id
        val news = PostTeamKeysSuspend(ScoresApiClient(api, 0), setOf("$teamId"))() as NewsResponse
        assertTrue(news.team!!.isNotEmpty())
    }

    @Test
    fun teamsAndStats() = runBlocking {
        val host = ScheduleApiHost(api, 0)
        val records = host.withRetry(2) { FetchAllSuspend(host)() }!!
        // The records map is keyed by team id as text, so the first key converted to Int gives a
        // team for the roster call.
        val teamId = records.keys.first().toInt()

        val roster = api.getRoster(teamId).body()!!
        // Takes the first player id across all roster sections, skipping sections whose player
        // list is null.
        val playerId = roster.sections!!.flatMap { it.players.orEmpty() }.first().id!!
        val player = body<PlayerDetailResponse>(FetchTeamByKeySuspend(TeamApiHost(api, 0), league, playerId)())
        assertEquals(playerId, player.info!!.id)

        // A regular-season week with both instants at the epoch is accepted by the injuries call.
        val week = ScheduleWeek(1, GameType.Regular, "Week 1", Instant.EPOCH, Instant.EPOCH)
        body<InjuriesResponse>(FetchScheduleSuspend(host, league, week)())
        assertEquals(teamId, FetchCollegeSuspend(host, teamId)()!!.teamId)
        assertTrue(FetchDivisionSuspend(RosterDataSource(api, 0), league, null)()!!.sections!!.isNotEmpty())
        assertTrue(FetchDivisionSuspend2(host, league, null)()!!.sections.isNotEmpty())
    }

    @Test
    fun draft() = runBlocking {
        val host = ScoresApiHost(api, 0)
        val pick = FetchGameSuspend(host, league)()!!.picks.first()
        assertEquals(pick.overallPick, FetchGameRangeSuspend(host, pick.overallPick, league)()!!.overallPick)
    }

    @Test
    fun postsReachTheServer() = runBlocking {
        // The purchase check answers false, and the token reaches the server as the form field
        // token.
        assertEquals(false, VerifyPurchaseSuspend(RosterDataSource(api, 0), "tok", "app.pkg", "noads", "dbg")())
        assertEquals("tok", server.received("/req/purchase").single().form["token"])

        val json = "application/json".toMediaType()
        assertTrue(api.postPush("""{"f":"fcm","g":[1]}""".toRequestBody(json)).isSuccessful)
        assertTrue(api.postDeviceInfo("""{"debugId":"dbg"}""".toRequestBody(json)).isSuccessful)
        assertTrue(api.postAnalytics("""{"e":[]}""".toRequestBody(json)).isSuccessful)
        // Requests are recorded in arrival order. drop(1) skips the purchase request, leaving the
        // three JSON posts in the order they were sent.
        assertEquals(listOf("/req/push", "/req/device-info", "/req/analytics"), server.received.drop(1).map { it.path })
    }

    @Test
    fun badRequestIsReportedNotRetried() = runBlocking {
        // With null as the second argument, the server answers 400 with a plain-text reason.
        val response = api.getSeasonSchedule(league, null)
        assertFalse(response.isSuccessful)
        assertEquals(400, response.code())
        assertEquals("missing query parameter se", response.errorBody()!!.string())

        var calls = 0
        // withRetry returns null for the 400 and runs the block once, even with 4 passed, so this
        // status is not retried.
        assertNull(ScheduleApiHost(api, 0).withRetry(4) { calls++; api.getSeasonSchedule(league, null) })
        assertEquals(1, calls)
    }
}
