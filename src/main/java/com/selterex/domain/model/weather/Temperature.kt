/*
 * Holds a temperature in both scales and renders only the scale that fits a locale's country:
 * Fahrenheit for the listed countries or a locale with no country, Celsius otherwise.
 */
package com.selterex.domain.model.weather

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Temperature(
  @SerialName("f") var fahrenheit: Int? = null,
  @SerialName("c") var celcius: Int? = null,
)

/**
 * Holds both two- and three-letter forms in lowercase, because the locale's country is lowercased
 * before lookup.
 */
private val fahrenheitCountryCodes = listOf(
  "us",
  "usa",
  "bz", "blz",
  "bm", "bmu",
  "bs", "bhs",
  "tc", "tca",
  "pw", "plw",
  "ky", "cym",
  "lr", "lbr",
  "mh", "mhl",
  "ag", "atg",
  "kn", "kna",
  "fm", "fsm",
)

fun Temperature.forLocale(locale: Locale): String {
  val isFahrenheit = locale.isFahrenheit()
  val temperature = if (isFahrenheit) fahrenheit else celcius
  /**
   * A null value in the chosen scale gives an empty string even when the other scale is set, e.g.
   * fahrenheit = 70 with a French locale gives "".
   */
  return temperature?.let { "$it\u00ba${if (isFahrenheit) "F" else "C"}" }.orEmpty()
}

private val Locale.temperatureLetter: String get() = if (isFahrenheit()) "F" else "C"

// A locale without a country falls back to Fahrenheit.
private fun Locale.isFahrenheit() =
  country.isBlank() || fahrenheitCountryCodes.contains(country.lowercase())
