/*
 * Holds four serializable lists of strings, one each for news, schedule, banner and interstitial.
 */
package com.selterex.domain.model.ads

import kotlinx.serialization.Serializable

@Serializable
data class Waterfalls(
    val news: List<String>,
    val schedule: List<String>,
    val banner: List<String>,
    val interstitial: List<String>,
)
