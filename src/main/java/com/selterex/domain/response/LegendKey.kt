package com.selterex.domain.response

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Value class wrapping a legend identifier
 */
@Serializable
@JvmInline
value class LegendKey(val value: String)
