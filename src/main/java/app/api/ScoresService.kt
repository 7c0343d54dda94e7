/*
 * Retrofit interface for the scores backend: each suspend method maps to one endpoint and returns
 * a Response wrapper, so HTTP error codes come back as unsuccessful responses to check rather than
 * as exceptions, which is the shape NetworkRetryCall takes. Paths with a leading slash resolve
 * against the host root of the base URL. Nullable @Query and @Header arguments are left out of the
 * request when they are null.
 */
package app.api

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
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ScoresService {
    /**
     * All three inputs are optional; with every argument null the request is a bare /req/app with
     * no s-m header.
     */
    @GET("/req/app")
    suspend fun getAppUpdate(
        @Query("s") since: String?,
        @Query("tb") tablet: Int?,
        @Header("s-m") manufacturerBrandModel: String?
    ): Response<AppUpdateResponse>

    @GET("/_season")
    suspend fun getSeasonSchedule(
        @Query("l") leagueId: Int,
        @Query("se") season: String?
    ): Response<SeasonSchedule>

    /**
     * Both values are URL-encoded into the path, so league 1 and player "ab" give
     * /req/player/1/ab.
     */
    @GET("/req/player/{leagueId}/{playerId}")
    suspend fun getPlayerDetails(
        @Path("leagueId") leagueId: Int,
        @Path("playerId") playerId: String
    ): Response<PlayerDetailResponse>

    @GET("/req/standings")
    suspend fun getStandings(
        @Query("l") leagueId: Int
    ): Response<StandingsResponse>

    @GET("/req/game/{id}")
    suspend fun getGame(
        @Path("id") gameId: Int
    ): Response<Game>

    @GET("/req/draft")
    suspend fun getDraft(
        @Query("l") leagueId: Int
    ): Response<DraftResponse>

    @GET("/req/player-stats")
    suspend fun getPlayerStats(
        @Query("ti") teamId: Int
    ): Response<PlayerStats>

    /**
     * All teams travel in the single query value i; this method does no splitting or joining.
     */
    @GET("/req/news")
    suspend fun getNews(
        @Query("i") teams: String
    ): Response<NewsResponse>

    @GET("/req/legends/{leagueId}")
    suspend fun getLegends(
        @Path("leagueId") leagueId: Int
    ): Response<LegendsResponse>

    /**
     * When collegeDivision is null only l is sent, for example /req/team-stats?l=2.
     */
    @GET("/req/team-stats")
    suspend fun getTeamStats(
        @Query("l") leagueId: Int,
        @Query("cd") collegeDivision: String?
    ): Response<TeamSeasonStatsResponse>

    @GET("/req/live")
    suspend fun getLiveGames(): Response<LiveGamesResponse>

    /**
     * The JSON body is read as a map from string keys to TeamRecord values.
     */
    @GET("/req/team-records")
    suspend fun getTeamRecords(): Response<Map<String, TeamRecord>>

    /**
     * All three query values are non-null, so every call sends l, wn and gt.
     */
    @GET("/req/injuries")
    suspend fun getInjuries(
        @Query("l") leagueId: Int,
        @Query("wn") weekNum: Int,
        @Query("gt") gameType: String
    ): Response<InjuriesResponse>

    @FormUrlEncoded
    @POST("/req/purchase")
    suspend fun verifyPurchase(
        @Field("token") token: String,
        @Field("package") packageName: String,
        @Field("subId") subscriptionId: String,
        @Field("di") debugId: String
    ): Response<VerifyPurchaseResponse>

    @GET("/req/roster/{teamId}")
    suspend fun getRoster(
        @Path("teamId") teamId: Int
    ): Response<RosterResponse>

    @GET("/req/game-details/{gameId}")
    suspend fun getGameDetails(
        @Path("gameId") gameId: Int
    ): Response<GameDetailsResponse>

    /**
     * The caller builds the JSON RequestBody; Response<Void> carries no body, so only the status
     * code is meaningful.
     */
    @POST("/req/device-info")
    @Headers("Content-Type: application/json")
    suspend fun postDeviceInfo(
        @Body json: RequestBody
    ): Response<Void>

    /**
     * Unlike getDraft, the id goes in the path and the league in the query: id 7 and league 1 give
     * /req/draft/7?l=1.
     */
    @GET("/req/draft/{id}")
    suspend fun getDraftPick(
        @Path("id") draftId: Int,
        @Query("l") leagueId: Int
    ): Response<DraftPick>

    /**
     * As with getTeamStats, a null collegeDivision leaves cd out and sends only l.
     */
    @GET("/req/player-leaders")
    suspend fun getPlayerLeaders(
        @Query("l") leagueId: Int,
        @Query("cd") collegeDivision: String?
    ): Response<PlayerBririRo>

    /**
     * Same pattern as postDeviceInfo: a caller-built JSON body and a status-only Response<Void>.
     */
    @POST("/req/analytics")
    @Headers("Content-Type: application/json")
    suspend fun postAnalytics(
        @Body json: RequestBody
    ): Response<Void>

    /**
     * Same pattern as postDeviceInfo: a caller-built JSON body and a status-only Response<Void>.
     */
    @POST("/req/push")
    @Headers("Content-Type: application/json")
    suspend fun postPush(
        @Body json: RequestBody
    ): Response<Void>
}
