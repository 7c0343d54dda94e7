package graphics.cache

import android.content.res.Resources

/**
 * Key made of a [theme] and a resource ID.
 */
internal data class ThemeKey(
    val theme: Resources.Theme,
    val resourceId: Int
) {
    /**
     * Prints the theme and resource ID so keys can be told apart.
     */
    override fun toString(): String {
        return "Key(theme=$theme, id=$resourceId)"
    }
}
