/*
 * Binds WeatherIcon to the shared enum serializer, passing it the full entry list and the Unknown
 * entry.
 */
package com.selterex.domain.model.weather

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object WeatherIconSerializer : EnumIgnoreUnknownSerializer<WeatherIcon>(
  WeatherIcon.entries,
  WeatherIcon.Unknown,
)
