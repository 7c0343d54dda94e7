/*
 * Holds a game's odds as nullable strings under one-letter serialized keys, each null when its key
 * is missing.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListOdds(
    @SerialName("s") val spread: String? = null,
    @SerialName("t") val total: String? = null,
    @SerialName("h") val homeMoneyLine: String? = null,
    @SerialName("a") val awayMoneyLine: String? = null
)

/**
 * Has no fallback, so a null chosen field yields null.
 */
fun ListOdds.spreadOrMoneyline(spreadIsPrimary: Boolean): String? =
    if (spreadIsPrimary) spread else homeMoneyLine
