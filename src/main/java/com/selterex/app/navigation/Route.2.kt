package com.selterex.app.navigation

import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.response.LegendKey
import app.nav.EntityType
import kotlinx.serialization.Serializable

sealed interface Route {
    sealed interface Screen: Route {
        @Serializable
        data class Team(val id: Int, val tab: TeamTab = TeamTab.Schedule) : Screen
        @Serializable
        data class Player(val teamId: Int, val playerId: String) : Screen
        @Serializable
        data object News : Screen
        @Serializable
        data object Schedule : Screen
        @Serializable
        data object Standings : Screen
        @Serializable
        data object BririRo : Screen
        @Serializable
        data class BririRoDetails(val tabIndex: Int, val sectionIndex: Int) : Screen
        @Serializable
        data class Game(val id: Int) : Screen
        @Serializable
        data class TeamList(val showBackButton: Boolean) : Screen
        @Serializable
        data object Settings : Screen
        @Serializable
        data class Draft(val leagueId: Int) : Screen
        @Serializable
        data class DraftPick(
            val overallPick: Int,
            val teamId: Int
        ) : Screen
    }

    sealed class Sheet(val route: String) : Route {
        data object RemoveAds : Sheet("remove-ads")

        data object ServerAlert : Sheet("server-alert-sheet")

        data object Menu : Sheet("menu")

        /**
         * The instance route puts leagueId before key. The companion pattern must keep that same
         * order and the placeholder names leagueId and key, or the two will not line up.
         */
        data class Legend(
            val key: LegendKey,
            val leagueId: Int
        ) : Sheet("legend/$leagueId/${key.value}") {
            companion object {
                const val route = "legend/{leagueId}/{key}"
            }
        }

        data object ScheduleFilter : Sheet("schedule-filter")

        data object DraftFilter : Sheet("draft-filter")

        data object ThemeSelector : Sheet("theme-selector")

        data object TimeZoneSelector : Sheet("time-zone-selector")

        data class Notifications(
            val alarmKey: AlarmKey,
            val screen: EntityType
        ) : Sheet("notifications/${alarmKey.key}/${screen.name}") {
            companion object {
                /**
                 * This pattern has to follow the instance route's segment order, alarmKey.key and
                 * then screen.name, with the placeholders named key and screen.
                 */
                const val route = "notifications/{key}/{screen}"
            }
        }

        data class BaseballPlayDetails(
            val gameId: Int,
            val playId: String
        ) : Sheet("baseball-play-details/$gameId/$playId") {
            companion object {
                /**
                 * Placeholders gameId and playId here mirror the two values placed into the
                 * instance route.
                 */
                const val route = "baseball-play-details/{gameId}/{playId}"
            }
        }

    }

    sealed interface Dialog : Route {
        @Serializable
        data object ServerAlert : Dialog
    }
}
