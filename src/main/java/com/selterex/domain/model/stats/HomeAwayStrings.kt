/*
 * Away and home string pair, serialized by HomeAwayStringsSerializer instead of generated code;
 * LinescoreColumn holds one as its values.
 */
package com.selterex.domain.model.stats

import serializers.HomeAwayStringsSerializer
import kotlinx.serialization.Serializable

@Serializable(with = HomeAwayStringsSerializer::class)
data class HomeAwayStrings(
    val away: String,
    val home: String,
)
