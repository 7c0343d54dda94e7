/*
 * Builds the name a team shows in lists: its primary name alone, or joined with its secondary name
 * in either order. The short form falls back when it runs too long.
 */
package teamnames

import app.settings.SettingsStore
import com.selterex.domain.model.team.Team

/** A team's name as the lists show it: the mascot alone, or with its location. */
class TeamAndMascot(private val team: Team, private val inverted: Boolean, private val maxLength: Int) {
    fun display(long: Boolean): String {
        val text = when {
            !long -> team.primaryName
            inverted -> "${team.primaryName} ${team.secondaryName}"
            else -> "${team.secondaryName} ${team.primaryName}"
        }.trim()
        // Only the short form is cut. Over maxLength it uses shortName, or the first maxLength
        // characters when shortName is empty.
        return if (text.length > maxLength && !long) team.shortName.ifEmpty { text.take(maxLength) } else text
    }
}

fun Team.teamAndMascot(
    appConfig: SettingsStore,
    invertedLocationAndMascot: Boolean,
    applyTemporaryMascotKey: Boolean,
    maxLength: Int,
) = TeamAndMascot(this, invertedLocationAndMascot, maxLength)
