/*
 * Describes one choice in the colour theme picker: its id and label, the ThemeOptionValue it
 * applies, a main colour, an optional second colour and logo resource, and whether it is currently
 * selected. Equality covers every field, including selected, so the same option in its selected
 * and unselected states compares unequal.
 */
package settings

import androidx.compose.ui.graphics.Color

class SettingsOptionTheme(
    id: String,
    label: String,
    val value: ThemeOptionValue,
    val color: Color,
    val secondaryColor: Color?, // secondary color
    val logo: Int?,
    val selected: Boolean,
) {
    val id: String
    val label: String

    init {
        this.id = id
        this.label = label
    }

    /**
     * The check runs over all seven fields. The nullable secondaryColor and logo count as equal
     * when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsOptionTheme) return false

        if (id != other.id) return false
        if (label != other.label) return false
        if (value != other.value) return false
        if (color != other.color) return false
        if (secondaryColor != other.secondaryColor) return false
        if (logo != other.logo) return false
        return selected == other.selected
    }

    /**
     * Null secondaryColor or logo adds 0, which keeps the hash consistent with equals treating two
     * nulls as equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + (secondaryColor?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SettingsOptionTheme(id=$id, label=$label, value=$value, color=$color, secondaryColor=$secondaryColor, logo=$logo, selected=$selected)"
    }
}
