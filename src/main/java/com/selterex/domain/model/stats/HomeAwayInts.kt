/*
 * Away and home integer pair, serialized by HomeAwayIntsSerializer instead of generated code.
 */
package com.selterex.domain.model.stats

import serializers.HomeAwayIntsSerializer
import kotlinx.serialization.Serializable

@Serializable(with = HomeAwayIntsSerializer::class)
data class HomeAwayInts(
    val away: Int,
    val home: Int,
)
