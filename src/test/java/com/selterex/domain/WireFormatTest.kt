/*
 * Decodes fixed JSON payloads with short field keys into the domain models and checks the mapped
 * values. The league, teams and games strings are shared by several tests, so editing one changes
 * what each of those tests sees. The Json instance ignores unknown keys, so extra fields are
 * dropped instead of failing. The tests cover the app refresh response, a season schedule round
 * trip, fallbacks for codes that are not recognised, and player details whose subtype is picked by
 * a type tag.
 */
package com.selterex.domain

import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.game.GameStatus
import com.selterex.domain.model.game.GameType
import com.selterex.domain.model.game.isComplete
import com.selterex.domain.model.game.winningTeamId
import com.selterex.domain.model.league.Sport
import com.selterex.domain.model.lines.LineScope
import com.selterex.domain.model.lines.LineStatus
import com.selterex.domain.model.player.details.BasketballPlayerDetailResponse
import com.selterex.domain.model.player.details.PlayerDetailResponse
import com.selterex.domain.model.schedule.SeasonSchedule
import com.selterex.domain.response.AppUpdateResponse
import java.time.Instant
import java.time.LocalDate
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class WireFormatTest {
    private val json = Json { ignoreUnknownKeys = true }

    private val league = """{"id":8,"n":"Women's National Basketball Association","sn":"WNBA","s":"2026",
        "sp":"basketball","pre":"2026-05-01","reg":"2026-05-15","psts":"2026-09-15","pste":"2026-10-20",
        "wk":[{"n":1,"g":"reg","d":"Week 1"}]}"""
    private val teams = """[{"id":11,"lid":8,"cid":1,"sn":"HAR","n":"Herons","l":"Harbor City","c":"1F4E79"},
        {"id":12,"lid":8,"cid":1,"sn":"MES","n":"Comets","l":"Mesa","c":"C0392B"}]"""
    private val games = """[{"id":501,"lid":8,"hid":11,"aid":12,"gst":"2026-06-01T23:00:00Z","st":"completed",
        "hs":88,"as":79,"gt":"reg","wn":1,"l":{"fg":{"c":{"o":"-4.5"}}},"lv":{"p":4,"to":[1,2]}}]"""

    @Test
    fun appRefreshDecodesLeaguesTeamsAndGames() {
        val response = json.decodeFromString<AppUpdateResponse>(
            """{"dt":"2026-06-02T10:00:00Z","s":"2026","leagues":[$league],"teams":$teams,"games":$games,
            "rg":[400],"cf":[{"id":1,"lid":8,"n":"Eastern"}],"future":1}"""
        )

        val league = response.leagues!!.single()
        assertEquals(Sport.Basketball, league.sport)
        assertEquals(LocalDate.of(2026, 5, 15), league.regularSeasonStart)
        assertEquals("Herons", response.teams!![0].primaryName)
        val game = response.games!!.single()
        assertEquals(Instant.parse("2026-06-01T23:00:00Z"), game.start)
        assertEquals(AppLeague.WNBA, game.appLeague)
        assertTrue(game.isComplete)
        // The home score of 88 beats the away score of 79, so the winner is the home id, 11.
        assertEquals(11, game.winningTeamId)
        // The timeouts array [1,2] yields 2 for home, so its second entry is the home side.
        assertEquals(2, game.basketballHockeyLive!!.timeoutsRemaining!!.home)
        // The nested keys fg and c map to the full-game scope and the current active status, and o
        // maps to overOdds.
        assertEquals("-4.5", game.lines!![LineScope.FullGame]!![LineStatus.CurrentActive]!!.overOdds)
        // The rg list carries the ids of games to remove.
        assertEquals(listOf(400), response.gameIdsToRemove)
    }

    @Test
    fun seasonScheduleRoundTrips() {
        val schedule = json.decodeFromString<SeasonSchedule>(
            """{"league":$league,"teams":$teams,"games":$games,"dt":"2026-06-02T10:00:00Z"}"""
        )

        // The week id is built from the week's g and n fields: reg and 1 give reg-1.
        assertEquals("reg-1", schedule.leagueResponse.weeks!!.single().weekId)
        assertEquals(2, schedule.teams.size)
        // Encoding and decoding again must give an equal object, so every decoded field has to
        // encode back.
        assertEquals(schedule, json.decodeFromString<SeasonSchedule>(json.encodeToString(schedule)))
    }

    @Test
    fun unknownCodesDecodeToTheFallback() {
        val game = json.decodeFromString<AppUpdateResponse>(
            """{"games":[{"id":1,"st":"abandoned","gt":"allstar","l":{"zz":{"c":{}}}}],
            "leagues":[${league.replace("\"basketball\"", "\"curling\"")}]}"""
        ).let { it.games!!.single() to it.leagues!!.single() }

        // Unrecognised codes fall back: status abandoned gives Scheduled, type allstar gives
        // Regular, line scope zz gives Unknown and sport curling gives Sport.Unknown.
        assertEquals(GameStatus.Scheduled, game.first.status)
        assertEquals(GameType.Regular, game.first.gameType)
        assertTrue(game.first.lines!!.containsKey(LineScope.Unknown))
        assertEquals(Sport.Unknown, game.second.sport)
        // Known values still encode to their wire code, not to the enum name.
        assertEquals("\"completed\"", json.encodeToString(GameStatus.Completed))
    }

    @Test
    fun playerDetailsPickTheSubtypeByItsTag() {
        // The tag b selects the basketball subtype, and the null fields decode to null.
        val details = json.decodeFromString<PlayerDetailResponse>("""{"type":"b","i":null,"s":null,"u":null,"c":null}""")

        assertTrue(details is BasketballPlayerDetailResponse)
        assertNull(details.info)
    }
}
