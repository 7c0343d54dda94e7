/*
 * Bundles the install instant, a nullable last-shown instant, and the initial and repeat show
 * durations.
 */
package com.selterex.domain.model.ads

import java.time.Instant
import kotlin.time.Duration

data class AdFrequencyConfig(
    val appInstallDate: Instant,
    val lastShown: Instant?,
    val initialShow: Duration,
    val repeatShow: Duration,
)
