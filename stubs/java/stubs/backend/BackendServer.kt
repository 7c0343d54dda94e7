// Stands in for the app's backend for local runs and tests: a local HTTP server on 127.0.0.1 that
// answers every endpoint of app/api/ScoresService.kt from its own data set (LeagueData, Season).
package stubs.backend

import com.selterex.domain.model.draft.DraftPick
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.player.details.PlayerDetailResponse
import com.selterex.domain.model.schedule.SeasonSchedule
import com.selterex.domain.model.stats.leader.PlayerBririRo
import com.selterex.domain.model.stats.season.PlayerStats
import com.selterex.domain.model.stats.season.TeamSeasonStatsResponse
import com.selterex.domain.model.team.TeamRecord
import com.selterex.domain.response.AppUpdateResponse
import com.selterex.domain.response.DraftResponse
import com.selterex.domain.response.GameDetailsResponse
import com.selterex.domain.response.InjuriesResponse
import com.selterex.domain.response.LegendsResponse
import com.selterex.domain.response.LiveGamesResponse
import com.selterex.domain.response.NewsResponse
import com.selterex.domain.response.RosterResponse
import com.selterex.domain.response.StandingsResponse
import com.selterex.domain.response.VerifyPurchaseResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Clock
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** A POST the server got: its path, and its body as sent (JSON, or a form for /req/purchase). */
class Received(val path: String, val body: String) {
    val json: JsonElement get() = Json.parseToJsonElement(body)
    val form: Map<String, String> get() = parseQuery(body)
}

private fun parseQuery(query: String?): Map<String, String> =
    query.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
    }

/**
 * Start with [start]; port 0 takes a free port, which [port] then tells. The season is placed around
 * the instant the server is made, read from [clock], and every answer is worked out at the time of
 * its request. [alert] ("dialog" or "sheet", -Dbackend.alert or $BACKEND_ALERT) adds a server alert
 * about today's games to the app refresh.
 */
class BackendServer(
    port: Int = DEFAULT_PORT,
    clock: Clock = Clock.systemUTC(),
    alert: String? = System.getProperty(ALERT_PROPERTY) ?: System.getenv("BACKEND_ALERT"),
) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor: ExecutorService = Executors.newFixedThreadPool(4) { Thread(it, "backend").apply { isDaemon = true } }
    val season = Season(clock.instant().truncatedTo(ChronoUnit.SECONDS))
    private val answers = Answers(season, clock, alert)

    /** Every POST to /req/push, /req/device-info, /req/analytics and /req/purchase, oldest first. */
    val received: MutableList<Received> = CopyOnWriteArrayList()

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    fun received(path: String): List<Received> = received.filter { it.path == path }

    fun start(): BackendServer {
        server.executor = executor
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        return this
    }

    override fun close() {
        server.stop(0)
        executor.shutdown()
    }

    private fun handle(exchange: HttpExchange) {
        val (code, body) = try {
            route(exchange)
        } catch (e: HttpError) {
            e.code to e.message
        } catch (e: Exception) {
            e.printStackTrace()
            500 to e.toString()
        }
        val bytes = body?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", if (code == 200) "application/json; charset=utf-8" else "text/plain; charset=utf-8")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange): Pair<Int, String?> {
        val path = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, Charsets.UTF_8) }
        val query = parseQuery(exchange.requestURI.rawQuery)
        fun q(name: String) = query[name] ?: throw HttpError(400, "missing query parameter $name")
        fun int(value: String) = value.toIntOrNull() ?: throw HttpError(400, "not a number: $value")
        fun <T> ok(serializer: KSerializer<T>, value: T) = 200 to json.encodeToString(serializer, value)

        if (exchange.requestMethod == "POST") {
            val key = "/" + path.joinToString("/")
            if (key !in POSTS) throw HttpError(404, "no endpoint POST $key")
            val got = Received(key, exchange.requestBody.readBytes().decodeToString())
            if (key == "/req/purchase") {
                val form = got.form
                listOf("token", "package", "subId").forEach { if (form[it].isNullOrEmpty()) throw HttpError(400, "missing form field $it") }
                received += got
                // The app is unpaid: no purchase is ever verified
                return ok(VerifyPurchaseResponse.serializer(), VerifyPurchaseResponse(verified = false))
            }
            runCatching { got.json }.onFailure { throw HttpError(400, "body is not JSON") }
            received += got
            return 200 to null
        }
        if (exchange.requestMethod != "GET") throw HttpError(405, "method ${exchange.requestMethod}")
        val p = path.joinToString("/")
        fun under(prefix: String, size: Int) = p.startsWith("$prefix/") && path.size == size
        return when {
            p == "req/app" -> ok(AppUpdateResponse.serializer(), answers.appUpdate(query["s"], query["tb"] == "1"))
            p == "_season" -> ok(SeasonSchedule.serializer(), answers.seasonSchedule(int(q("l")), q("se")))
            p == "req/live" -> ok(LiveGamesResponse.serializer(), answers.live())
            under("req/game", 3) -> ok(Game.serializer(), answers.game(int(path[2])))
            under("req/game-details", 3) -> ok(GameDetailsResponse.serializer(), answers.gameDetails(int(path[2])))
            p == "req/standings" -> ok(StandingsResponse.serializer(), answers.standings(int(q("l"))))
            under("req/legends", 3) -> ok(LegendsResponse.serializer(), answers.legends(int(path[2])))
            p == "req/news" -> ok(NewsResponse.serializer(), answers.news(query["i"].orEmpty()))
            p == "req/team-stats" -> ok(TeamSeasonStatsResponse.serializer(), answers.teamStats(int(q("l"))))
            p == "req/player-stats" -> ok(PlayerStats.serializer(), answers.playerStats(int(q("ti"))))
            under("req/player", 4) -> ok(PlayerDetailResponse.serializer(), answers.player(int(path[2]), path[3]))
            p == "req/player-leaders" -> ok(PlayerBririRo.serializer(), answers.playerLeaders(int(q("l"))))
            under("req/roster", 3) -> ok(RosterResponse.serializer(), answers.roster(int(path[2])))
            p == "req/injuries" -> ok(InjuriesResponse.serializer(), answers.injuries(int(q("l")), int(q("wn")), q("gt")))
            p == "req/team-records" -> ok(MapSerializer(String.serializer(), TeamRecord.serializer()), answers.teamRecords())
            p == "req/draft" -> ok(DraftResponse.serializer(), answers.draft(int(q("l"))))
            under("req/draft", 3) -> ok(DraftPick.serializer(), answers.draftPick(int(path[2]), int(q("l"))))
            else -> throw HttpError(404, "no endpoint GET /$p")
        }
    }

    companion object {
        const val DEFAULT_PORT = 8765
        const val PORT_PROPERTY = "backend.port"
        const val ALERT_PROPERTY = "backend.alert"
        private val POSTS = setOf("/req/purchase", "/req/push", "/req/device-info", "/req/analytics")

        /** Like the app's: short keys, absent defaults, "type" as the class discriminator. */
        val json = Json { encodeDefaults = false; ignoreUnknownKeys = true }
    }
}

/** Port: the first argument, else -Dbackend.port, else 8765. Runs until the process is stopped. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: System.getProperty(BackendServer.PORT_PROPERTY)?.toInt() ?: BackendServer.DEFAULT_PORT
    val server = BackendServer(port).start()
    println("Backend stand-in for ${LeagueData.NAME} (league ${LeagueData.league.id}, season ${server.season.year}) at ${server.baseUrl}")
    CountDownLatch(1).await()
}
