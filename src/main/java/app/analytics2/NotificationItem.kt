/*
 * Describes one notification subscription as an id plus a flat list of integers, serialized under
 * single-letter keys to keep the payload short.
 */
package app.analytics2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each position in the list has a fixed meaning, so the secondary constructor always builds ten
 * entries in the same order; for example, no favorite with only alert on gives
 * [-1,1,0,0,0,0,0,0,0,0].
 */
@Serializable
@SerialName("com.selterex.domain.request.NotificationItem")
data class NotificationItem(
    @SerialName("i")
    val id: Int,
    @SerialName("n")
    val notifications: List<Int>
) {
    // Packs the settings into the list: favorite id (-1 if none), one 0/1 per flag, then a trailing 0.
    constructor(
        id: Int,
        favoriteId: Int?,
        alert: Boolean,
        odds: Boolean,
        homePregame: Boolean,
        homeUpdate: Boolean,
        homeScore: Boolean,
        awayPregame: Boolean,
        awayUpdate: Boolean,
        awayScore: Boolean
    ) : this(
        id = id,
        notifications = listOf(
            favoriteId ?: -1,
            if (alert) 1 else 0,
            if (odds) 1 else 0,
            if (homePregame) 1 else 0,
            if (homeUpdate) 1 else 0,
            if (homeScore) 1 else 0,
            if (awayPregame) 1 else 0,
            if (awayUpdate) 1 else 0,
            if (awayScore) 1 else 0,
            0
        )
    )
}
