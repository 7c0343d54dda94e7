/*
 * Persisted tip record holding the set of actions and the last-shown time, serialized under short
 * keys with a custom Instant serializer.
 */
package app.settings

import serializers.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selterex.app.provider.TipState")
data class TipState(
    @SerialName("a")
    val actions: Set<TeamEvent>,
    @SerialName("s")
    @Serializable(with = InstantSerializer::class)
    val lastTipShown: Instant,
)
