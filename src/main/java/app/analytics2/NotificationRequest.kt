/*
 * Bundles a push token, an optional debug id, and optional game and team subscription lists, each
 * serialized under a one-letter key.
 */
package app.analytics2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selterex.domain.request.NotificationRequest")
data class NotificationRequest(
    @SerialName("f")
    val fcmToken: String,
    @SerialName("d")
    val debugId: String?,
    @SerialName("g")
    val gameNotifications: List<NotificationItem>?,
    @SerialName("t")
    val teamNotifications: List<NotificationItem>?
    )
