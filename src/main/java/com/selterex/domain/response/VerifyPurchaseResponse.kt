/*
 * Reads the purchase check's answer; a missing "v" leaves verified null.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyPurchaseResponse(
    @SerialName("v") val verified: Boolean? = null,
)
