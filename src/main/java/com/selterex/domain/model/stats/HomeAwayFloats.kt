/*
 * Away and home float pair, serialized by the plugin's default field-based encoding.
 */
package com.selterex.domain.model.stats

import kotlinx.serialization.Serializable

@Serializable
data class HomeAwayFloats(
    val away: Float,
    val home: Float,
)
