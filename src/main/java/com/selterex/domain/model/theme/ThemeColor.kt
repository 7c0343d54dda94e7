/*
 * Defines the selectable theme colors and maps each one to a lowercase, hyphenated string key,
 * with a reverse lookup from key back to color.
 */
package com.selterex.domain.model.theme

enum class ThemeColor {
  LightBlue, Blue, Orange, Red, Green, Brown, Pink, Purple, Teal, Gold, Black;

  companion object {
    /**
     * Matching is exact and case-sensitive, so "Blue" or null yields null, while "light-blue"
     * yields LightBlue.
     */
    fun fromKey(key: String?) = entries.find { it.key == key }
  }
}

val ThemeColor.key: String
  get() {
    return when (this) {
      ThemeColor.LightBlue -> "light-blue"
      ThemeColor.Blue -> "blue"
      ThemeColor.Orange -> "orange"
      ThemeColor.Red -> "red"
      ThemeColor.Green -> "green"
      ThemeColor.Brown -> "brown"
      ThemeColor.Pink -> "pink"
      ThemeColor.Purple -> "purple"
      ThemeColor.Teal -> "teal"
      ThemeColor.Gold -> "gold"
      ThemeColor.Black -> "black"
    }
  }
