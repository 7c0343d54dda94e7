/*
 * Configures the shared enum serializer with every AdLocations entry and Unknown as its default
 * value.
 */
package com.selterex.domain.model.ads

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object AdLocationsSerializer :
    EnumIgnoreUnknownSerializer<ScheduleAdsConfig.AdLocations>(
        values = ScheduleAdsConfig.AdLocations.entries,
        defaultValue = ScheduleAdsConfig.AdLocations.Unknown
    )
