package com.selterex.domain.model.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ad related configuration of the app
 */
@Serializable
data class AdConfiguration(
    // Ad waterfalls configuration
    @SerialName("w")
    val waterfalls: Map<String, List<String>>? = null,
    // Refresh interval for ads in seconds
    @SerialName("r")
    val adRefreshSeconds: Int? = null,
    // Load interval for ads in seconds
    @SerialName("l")
    val adLoadSeconds: Int? = null,
    // Load delay for inline ads in seconds
    @SerialName("d")
    val inlineAdLoadDelaySeconds: Float? = null,
    // Configuration of ads for Schedule
    @SerialName("s")
    val scheduleAdsConfig: ScheduleAdsConfig? = null,
    // Inline ad positions in News
    @SerialName("n")
    val newsInlinePositions: AdInlinePosition? = null,
    // Interstitial ads frequency
    @SerialName("i")
    val interstitialFrequency: AdFrequency? = null,
    // Expandable ad banner frequency
    @SerialName("e")
    val expandableBannerFrequency: AdFrequency? = null,
    // Additional tag for reporting
    @SerialName("t")
    val reportingTag: String? = null,
    // Whether AdMob ads are included along with Nimbus
    @SerialName("na")
    val includeAdMobWithNimbus: Int? = null
)
