/*
 * Holds a game's weather as a serializable record with single-letter JSON keys. Every field has a
 * default, so keys missing from the input decode to null or false.
 */
package com.selterex.domain.model.game

import com.selterex.domain.model.weather.Temperature
import com.selterex.domain.model.weather.WeatherIcon
import com.selterex.domain.model.weather.WeatherIconSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Weather(
    @SerialName("d") var description: String? = null,
    @SerialName("w") var winds: String? = null,
    @SerialName("k") var isIndoors: Boolean = false,
    @SerialName("j") @Serializable(with = WeatherIconSerializer::class) var icon: WeatherIcon? = null,
    @SerialName("t") var temperature: Temperature? = null
)
