/*
 * True only when the schedule ad location's ordinal is 5. A missing config or location list gives
 * -1, so the result is false.
 */
package app.schedule2

import com.selterex.domain.model.ads.AdConfiguration

internal fun AdConfiguration.isBannerAdLocation(): Boolean {
    val scheduleAdLocationList = this.scheduleAdsConfig?.adLocations;
    val adLocationOrdinal = scheduleAdLocationList?.ordinal ?: -1;
    return adLocationOrdinal == 5;
}
