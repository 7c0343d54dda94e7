/*
 * A label and description pair, written to JSON as a list by LegendValueSerializer.
 */
package com.selterex.domain.response

import kotlinx.serialization.Serializable

@Serializable(with = LegendValueSerializer::class)
data class LegendItem(val label: String, val description: String)
