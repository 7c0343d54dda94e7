/*
 * Holds the lower part of a game row: field state, status, live flag, highlight, broadcast
 * channels and weather.
 */
package app.schedule2

import app.teamheader.TeamInfo

internal data class BottomState(
    val footballFieldState: TeamInfo?,
    val status: String?,
    val liveStatus: Boolean,
    val highlight: String?,
    val tv: String?,
    val radio: String?,
    val weather: Weather?,
)
