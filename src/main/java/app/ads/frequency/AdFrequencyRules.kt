package app.ads.frequency

import app.ads2.AdLoader2
import app.settings.SettingsRepository
import com.selterex.domain.model.ads.AdConfiguration
import com.selterex.domain.model.ads.AdFrequency
import com.selterex.domain.model.ads.AdFrequencyConfig
import kotlinx.coroutines.flow.first
import java.time.Instant
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration

/** Null when the server sets no frequency for the kind, or leaves out one of its two intervals. */
private fun AdFrequency?.toConfig(installDate: Long, lastShown: Long?): AdFrequencyConfig? {
    val initial = this?.initialMinutes ?: return null
    val repeat = repeatMinutes ?: return null
    return AdFrequencyConfig(
        Instant.ofEpochMilli(installDate),
        lastShown?.let { Instant.ofEpochMilli(it) },
        initial.minutes,
        repeat.minutes,
    )
}

/** The expandable banner's rules, with the time it was last shown. */
suspend fun AdConfiguration.retrieveFrequencyRules(settings: SettingsRepository): AdFrequencyConfig? =
    expandableBannerFrequency.toConfig(settings.dataSource.installDate(), settings.dataSource.expandableBannerShown())

/** The interstitial's rules, with the time it was last shown. */
@Suppress("UNUSED_PARAMETER")
suspend fun AdConfiguration.adConfig(contents: SettingsRepository, provider: AdLoader2): AdFrequencyConfig? =
    interstitialFrequency.toConfig(contents.dataSource.installDate(), contents.configDataFlow.first())

/**
 * First after [AdFrequencyConfig.initialShow] from install, then again each
 * [AdFrequencyConfig.repeatShow] after the last showing.
 */
fun isEligible(config: AdFrequencyConfig, now: Instant = Instant.now()): Boolean {
    if (now.isBefore(config.appInstallDate.plus(config.initialShow.toJavaDuration()))) return false
    val last = config.lastShown ?: return true
    return !now.isBefore(last.plus(config.repeatShow.toJavaDuration()))
}

fun AdFrequencyConfig.shouldDisplayInterstitialAd(): Boolean = isEligible(this)
