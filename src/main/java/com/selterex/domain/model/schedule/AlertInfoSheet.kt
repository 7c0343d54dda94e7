/*
 * Holds one alert sheet's text, links, timing and display conditions, read from short one- or
 * two-letter serialized keys.
 */
package com.selterex.domain.model.schedule

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null except respectRemoveAds, which has no default, so decoding input
 * without key r fails; skipIfOtherAppInstalledId is a var and can change after decoding.
 */
@Serializable
data class AlertInfoSheet(
    @SerialName("i") val id: String? = null,
    
    @SerialName("t") val title: String? = null,
    
    @SerialName("m") val message: String? = null,
    
    @SerialName("c") val callToAction: String? = null,
    
    @SerialName("a") val actionUrl: String? = null,
    
    @SerialName("d") val dismissText: String? = null,
    
    @SerialName("iu") val iconUrl: String? = null,
    
    @SerialName("e") val event: String? = null,
    
    @SerialName("p") internal val delaySeconds: Int? = null,
    
    @SerialName("sa") val showAfterInstallDays: Int? = null,
    
    @SerialName("r") val respectRemoveAds: Int,

    @SerialName("sk") internal var skipIfOtherAppInstalledId: Int? = null
)
