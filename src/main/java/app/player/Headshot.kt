/*
 * Holds a player headshot image URL with its width and height.
 */
package app.player

data class Headshot(
    val url: String,
    val width: Int,
    val height: Int,
)
