package app.game.matchup

import android.content.Context
import androidx.annotation.StringRes
import app.ui.themed.RowTheme
import com.selterex.domain.model.weather.WeatherIcon
import kotlinx.collections.immutable.ImmutableList

/** The matchup tab: game info, the teams' records, the probable pitchers, or the message shown instead. */
data class MatchupUiState(
    val infoBox: Info?,
    val recordBox: BannerPosition?,
    val pitcherBox: ImmutableList<MatchupTableRow>?,
    @StringRes val emptyMessage: Int?,
)

/** A section of the matchup tab. */
sealed interface MatchupItem {
    val key: String
}

/** A row of the probable pitchers' table. */
sealed interface MatchupTableRow {
    val key: String
}

/** The records section: one row per record kind, under the two teams' labels. */
data class BannerPosition(val rows: ImmutableList<Record>, val imgLeft: String, val imgRight: String)

/** The pitchers table's header: its title over the two teams' abbreviations. */
data class ProbableHeader(
    val title: String,
    val homeAbbreviation: String,
    val awayAbbreviation: String,
    override val key: String = "pp-header",
) : MatchupTableRow

/** A pitcher stat compared: the home value on the left, the away value on the right. */
data class SideRow(val id: String, val title: String, val left: RowTheme, val right: RowTheme) : MatchupTableRow {
    override val key: String get() = id
}

/** The drawable of a weather icon, when the app has one ("weather_sunny", ...). */
internal fun Context.weatherIconRes(icon: WeatherIcon): Int? =
    resources.getIdentifier("weather_" + icon.name.lowercase(), "drawable", packageName).takeIf { it != 0 }
