/*
 * One injury record read from single-letter JSON keys, where status, practice and description fall
 * back to null when absent.
 */
package com.selterex.domain.response

import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.LocalDateSerializer

/**
 * The date property has no default value, so kotlinx.serialization fails to decode a payload that
 * lacks the "t" key.
 */
@Serializable
data class InjuryResponse(
    @SerialName("s") @Serializable(with = InjuryStatusSerializer::class) val status: InjuryStatus? = null,
    @SerialName("p") val practice: InjuryPractice? = null,
    @SerialName("d") val description: String?   = null,
    @SerialName("t") @Serializable(with = LocalDateSerializer::class) val date: LocalDate?
)
