package settings

/** What a theme sheet option stands for: a fixed colour or a team. */
sealed interface ThemeOptionValue

enum class ColorOption : ThemeOptionValue { LightBlue, Blue, Orange, Red, Green, Brown, Pink, Purple, Teal, Gold, Black }

data class TeamId(val id: Int) : ThemeOptionValue
