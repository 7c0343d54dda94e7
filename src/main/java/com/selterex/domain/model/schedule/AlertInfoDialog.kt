/*
 * Holds alert dialog content decoded with kotlinx.serialization; every field has a default, so
 * absent keys decode without error.
 */
package com.selterex.domain.model.schedule

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys e, p and sa map to event, delaySeconds and showAfterInstallDays; delaySeconds is
 * read through the delay extension.
 */
@Serializable
data class AlertInfoDialog(
    val id: String? = null,
    val title: String? = null,
    val msg: String? = null,
    val button: String? = null,
    val buttonUrl: String? = null,
    val cancelButton: Boolean? = false,
    @SerialName("e")
    val event: String? = null,
    @SerialName("p")
    internal val delaySeconds: Int? = null,
    @SerialName("sa")
    val showAfterInstallDays: Int? = null
)
