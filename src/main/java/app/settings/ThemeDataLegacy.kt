/*
 * A serializable holder of an optional team id and a legacy theme color, both defaulting to null.
 */
package app.settings

import kotlinx.serialization.Serializable

@Serializable
data class ThemeDataLegacy(
    val teamId: Int? = null,
    val themeColor: ThemeColorLegacy? = null,
)
