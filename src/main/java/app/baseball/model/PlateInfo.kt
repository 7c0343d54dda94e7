/*
 * Groups the pitcher, the batter and the on-deck batter with a headshot flag and strike-zone
 * state; every instance shares the constant key "plate".
 */
package app.baseball.model

import app.baseball.playdetails.PlayerList

data class PlateInfo(
    val pitcher: Pitcher2?,
    val batter: Batter2?,
    val onDeck: Batter2?,
    val showHeadshots: Boolean,
    val strikeZoneState: PlayerList?,
) : Identifiable {
    // Fixed key; it still takes part in hashCode and toString.
    override val key: String = "plate"

    /**
     * Because key is not a constructor property, the generated equals ignores it; it is the same
     * constant in every instance, so equal objects still hash equally. Each null field adds 0.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (pitcher?.hashCode() ?: 0)
        result = 31 * result + (batter?.hashCode() ?: 0)
        result = 31 * result + (onDeck?.hashCode() ?: 0)
        result = 31 * result + showHeadshots.hashCode()
        result = 31 * result + (strikeZoneState?.hashCode() ?: 0)
        return result
    }

    /**
     * The output adds key in front of the constructor properties.
     */
    override fun toString(): String =
        "PlateInfo(key=$key, pitcher=$pitcher, batter=$batter, onDeck=$onDeck, showHeadshots=$showHeadshots, " +
            "strikeZoneState=$strikeZoneState)"
}
