package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The theme colours as the legacy "theme" entry stored them (read by the theme migration). */
@Serializable
enum class ThemeColorLegacy {
    @SerialName("light-blue") Blue,
    @SerialName("blue") VeryBlue,
    @SerialName("orange") Orange,
    @SerialName("red") Red,
    @SerialName("green") Green,
    @SerialName("brown") Brown,
    @SerialName("pink") Pink,
    @SerialName("purple") Purple,
    @SerialName("teal") Teal,
    @SerialName("gold") Yellow,
    @SerialName("black") Black,
}
