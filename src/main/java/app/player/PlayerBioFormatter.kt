/*
 * Builds display strings for a player's bio. One label combines batting and throwing hands. The
 * other joins the non-blank city, state and country of the birthplace.
 */
package app.player

import com.selterex.domain.model.player.details.BaseballPlayerDetailResponse
import com.selterex.domain.model.player.details.PlayerInfoResponse
import com.selterex.domain.model.stats.Hand

/**
 * Formats player bio values.
 */
internal object PlayerBioFormatter {

    fun batsThrowsLabel(response: BaseballPlayerDetailResponse): String {
        // The label is empty only when both hands are missing. One missing side shows as "?", so
        // Left with no throws gives "Left / ?".
        if (response.bats == null && response.throws == null) return ""
        val bats = response.bats?.handLabel() ?: "?"
        val throws = response.throws?.handLabel() ?: "?"
        return "$bats / $throws"
    }

    fun Hand.handLabel(): String = when (this) {
        Hand.Left -> "Left"
        Hand.Right -> "Right"
        Hand.Switch -> "Switch"
        Hand.Both -> "Both"
    }

    internal fun birthPlaceLabel(place: PlayerInfoResponse.BirthPlace): String {
        var result = ""
        place.city?.takeIf { it.isNotBlank() }?.let { result += it }
        place.state?.takeIf { it.isNotBlank() }?.let { result += if(result.isEmpty()) it else ", $it" }
        // The country is dropped for "US" and "USA". Otherwise it goes on its own line, so
        // Toronto, ON, Canada becomes "Toronto, ON\nCanada".
        place.country?.takeIf { it.isNotBlank() && it != "US" && it != "USA" }
            ?.let { result += if(result.isEmpty()) it else "\n$it" }
        return result
    }

}
