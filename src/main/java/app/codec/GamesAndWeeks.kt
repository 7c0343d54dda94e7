/*
 * Serializable bundle of games and per-int-key league weeks, written under the short names g and
 * w; weeks may be null.
 */
package app.codec

import com.selterex.domain.model.game.Game
import com.selterex.domain.model.league.Week
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selterex.data.repository.GamesAndWeeks")
data class GamesAndWeeks(
    @SerialName("g") val games: List<Game>,
    @SerialName("w") val weeks: Map<Int, List<Week>>?
)
