/*
 * Weather shown for a game: temperature text and an optional icon resource.
 */
package app.schedule2

internal data class Weather(
    val temperature: String,
    val icon: Int?,
)
