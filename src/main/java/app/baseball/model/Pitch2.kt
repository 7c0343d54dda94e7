/*
 * Pairs a unique key with one pitch's PlayerItem.
 */
package app.baseball.model

import app.baseball.playdetails.PlayerItem

data class Pitch2(
    override val key: String,
    val pitch: PlayerItem,
) : Identifiable {
    override fun toString(): String = "Pitch(key=$key, pitch=$pitch)"
}
