// Stands in for the app's backend for local runs and tests: the invented data set its answers are
// computed from (one league, its teams, players, injuries and draft prospects).
package stubs.backend

import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.response.InjuryStatus

class TeamData(
    val id: Int,
    val location: String,
    val name: String,
    val shortName: String,
    val state: String,
    val color: String,
    val color2: String,
    val conferenceId: Int,
    /** Strength, 1 (weakest) to 12; it tilts the simulated games and sets the odds. */
    val rating: Int,
) {
    /** The team's unique name, which the app's logo drawable is named after ("logo_<uniqueName>"). */
    val uniqueName get() = "$location $name".lowercase().replace(' ', '_')
}

class PlayerData(
    val id: String,
    val team: TeamData,
    /** 0..5; the lower, the bigger the share of shots and minutes. */
    val index: Int,
    val first: String,
    val last: String,
    val position: String,
    val jersey: String,
    val height: String,
    val weight: Int,
    val age: Int,
    val college: String,
    val homeTown: String,
)

/** Out of play on the days [fromDay]..[toDay], counted from the day the server starts (0). */
class InjuryData(val playerId: String, val fromDay: Int, val toDay: Int, val status: InjuryStatus, val description: String)

class ProspectData(val first: String, val last: String, val position: String, val school: String, val height: String, val homeTown: String, val year: String)

object LeagueData {
    val league = AppLeague.WNBA
    const val NAME = "WNBA"
    const val PLAYERS_PER_TEAM = 6

    /** Conference id to name and short name. */
    val conferences = mapOf(1 to ("Eastern Conference" to "East"), 2 to ("Western Conference" to "West"))

    val teams = listOf(
        TeamData(101, "Harbor City", "Herons", "HCH", "ME", "1f4e79", "f2a900", 1, 9),
        TeamData(102, "Maple Falls", "Foxes", "MPF", "VT", "b5651d", "1c1c1c", 1, 4),
        TeamData(103, "Granite Bay", "Gales", "GRB", "NH", "4b5d67", "9ad1d4", 1, 6),
        TeamData(104, "Riverton", "Rapids", "RIV", "PA", "0077b6", "90e0ef", 1, 11),
        TeamData(105, "Summit Ridge", "Sentinels", "SUM", "OH", "5a189a", "e0aaff", 1, 2),
        TeamData(106, "Bellmont", "Bells", "BEL", "NC", "9d0208", "ffba08", 1, 7),
        TeamData(107, "Copper Canyon", "Coyotes", "CCY", "NM", "b87333", "2b2d42", 2, 10),
        TeamData(108, "Pine Hollow", "Owls", "PNH", "OR", "2d6a4f", "d8f3dc", 2, 3),
        TeamData(109, "Solana Bay", "Starfish", "SOL", "CA", "ff7b00", "023e8a", 2, 8),
        TeamData(110, "Redwood Valley", "Rockets", "RWV", "WA", "6a040f", "adb5bd", 2, 5),
        TeamData(111, "Desert Springs", "Dust Devils", "DSP", "NV", "e9c46a", "264653", 2, 12),
        TeamData(112, "Lakeview", "Loons", "LKV", "MN", "003049", "fcbf49", 2, 1),
    )

    private val firstNames = listOf(
        "Avery", "Brielle", "Cassia", "Dana", "Elena", "Fiona", "Greer", "Hana", "Imani", "Jolie", "Kira", "Lena",
        "Maya", "Nia", "Odessa", "Paige", "Quinn", "Rhea", "Sloane", "Tessa", "Uma", "Vera", "Willa", "Yara",
    )
    private val lastNames = listOf(
        "Abbott", "Barrow", "Castellan", "Dunmore", "Ellery", "Fairweather", "Galloway", "Hartwell", "Ingram",
        "Jessup", "Kettering", "Lowell", "Marchetti", "Northcott", "Okafor", "Pemberton", "Quarry", "Ravenel",
        "Sterling", "Thornbury", "Underhill", "Valcourt", "Whitlock", "Yardley", "Ashgrove", "Bramwell",
        "Crestfield", "Delacroix", "Everly", "Fenwick", "Greystone", "Holloway", "Idlewood", "Juniper", "Kingsley",
        "Larkspur",
    )
    private val colleges = listOf(
        "Lakeshore State", "Northfield", "Coastal Tech", "Prairie University", "Ridgeline College",
        "Bayside State", "Highland University", "Southmoor College",
    )
    private val positions = listOf("G", "G", "F", "F", "C", "G")
    private val heights = listOf("5-9", "5-11", "6-1", "6-2", "6-5", "6-0")

    val players: List<PlayerData> = teams.flatMapIndexed { t, team ->
        (0 until PLAYERS_PER_TEAM).map { i ->
            val k = t * PLAYERS_PER_TEAM + i
            PlayerData(
                id = "${team.id * 10 + i + 1}", team = team, index = i,
                first = firstNames[k % firstNames.size], last = lastNames[k * 7 % lastNames.size],
                position = positions[i], jersey = "${k * 13 % 40 + 1}", height = heights[i],
                weight = 145 + i * 8 + k % 5, age = 21 + k * 5 % 13,
                college = colleges[k % colleges.size], homeTown = teams[(t + i + 1) % teams.size].location,
            )
        }
    }

    val injuries = listOf(
        InjuryData("1026", -10, 5, InjuryStatus.Out, "Knee"),
        InjuryData("1043", -3, 2, InjuryStatus.Questionable, "Ankle"),
        InjuryData("1075", -18, -8, InjuryStatus.Out, "Wrist"),
        InjuryData("1091", 0, 9, InjuryStatus.Out, "Hamstring"),
        InjuryData("1114", -1, 1, InjuryStatus.Doubtful, "Illness"),
        InjuryData("1126", -40, 40, InjuryStatus.Out, "Achilles"),
    )

    /** One prospect for each pick of the draft, in pick order. */
    val prospects: List<ProspectData> = (0 until 36).map { k ->
        ProspectData(
            first = firstNames[(k * 5 + 3) % firstNames.size], last = lastNames[(k * 11 + 4) % lastNames.size],
            position = positions[k % positions.size], school = colleges[(k * 3 + 1) % colleges.size],
            height = heights[(k + 2) % heights.size], homeTown = teams[k * 7 % teams.size].location,
            year = listOf("Senior", "Junior", "Graduate")[k % 3],
        )
    }

    fun team(id: Int): TeamData? = teams.firstOrNull { it.id == id }
    fun player(id: String): PlayerData? = players.firstOrNull { it.id == id }
    fun roster(team: TeamData): List<PlayerData> = players.filter { it.team == team }
    fun injury(player: PlayerData, day: Int): InjuryData? =
        injuries.firstOrNull { it.playerId == player.id && day in it.fromDay..it.toDay }
}
