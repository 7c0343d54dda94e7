package notifications

import android.content.res.Resources
import com.sports.schedules.scores.basketball.women.wnba.R

/** When the game-start alert fires, as minutes before the start ([value], the alarm's gameStart). */
enum class AlarmGameStartOption(val value: Int, private val labelRes: Int) {
    AtStart(0, R.string.notify_game_start),
    FiveMinutes(5, R.string.notify_game_start_5),
    FifteenMinutes(15, R.string.notify_game_start_15),
    ThirtyMinutes(30, R.string.notify_game_start_30),
    OneHour(60, R.string.notify_game_start_60);

    fun getLabel(resources: Resources): String = resources.getString(labelRes)

    companion object {
        /** The option of a stored gameStart; an unknown value falls back to the start itself. */
        fun from(value: Int?): AlarmGameStartOption = entries.firstOrNull { it.value == value } ?: AtStart
    }
}
