/*
 * Lists the weather icons, each with the string name it carries in serialized data, plus an
 * Unknown entry that has no name of its own.
 */
package com.selterex.domain.model.weather

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding goes through WeatherIconSerializer rather than the default enum serializer; that
 * serializer is built with Unknown as its designated entry.
 */
@Serializable(with = WeatherIconSerializer::class)
enum class WeatherIcon {
  @SerialName("cloudy") Cloudy,
  @SerialName("fog") Fog,
  @SerialName("hail") Hail,
  @SerialName("hazy") Hazy,
  @SerialName("hurricane") Hurricane,
  @SerialName("lightning-rainy") LightningRainy,
  @SerialName("lightning") Lightning,
  @SerialName("night-partly-cloudy") NightPartlyCloudy,
  /**
   * The serialized name "night" maps to NightClear, so here the name and the constant differ.
   */
  @SerialName("night") NightClear,
  @SerialName("partly-cloudy") PartlyCloudy,
  @SerialName("partly-lightning") PartlyLightning,
  @SerialName("partly-rainy") PartlyRainy,
  @SerialName("partly-snowy-rainy") PartlySnowyRainy,
  @SerialName("partly-snowy") PartlySnowy,
  @SerialName("rainy") Rainy,
  @SerialName("snowy-rainy") SnowyRainy,
  @SerialName("snowy") Snowy,
  @SerialName("sunny") Sunny,
  @SerialName("windy") Windy,
  Unknown,
}
