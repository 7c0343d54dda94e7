/*
 * Holds one composable lambda per row of the settings list, each with LazyItemScope as its
 * receiver so it can be passed straight to a lazy list item. Because they are vals of an object,
 * each lambda is created once and the same reference is reused on every recomposition. The
 * numbered DIVIDER values all draw the same ui.Divider, and the header values pass a string
 * resource to SectionHeader. The coloured dividers and the share caption read LocalAppTheme when
 * they compose, so they follow whichever theme is provided at that point.
 */
package settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sports.schedules.scores.basketball.women.wnba.R
import theme.LocalAppTheme
import ui.Divider
import ui.SectionHeader

// Contents of the single items of the settings list
object SettingsItemContent {

    val DIVIDER_1: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val DIVIDER_2: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    /**
     * The caption uses the theme's caption colour at 13sp. It is padded on the start, top and end
     * but not the bottom, so the next row sits directly below it.
     */
    val SHARE_APP_ITEM: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.share_app_name),
            modifier = Modifier.padding(start = 18.dp, top = 12.dp, end = 18.dp),
            color = LocalAppTheme.current.text.caption,
            fontSize = 13.sp,
            fontWeight = FontWeight.v,
        )
    }

    val DIVIDER_3: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val HELP_HEADER: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.pref_header_help))
    }

    val DIVIDER_4: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val DIVIDER_5: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val DIVIDER_6: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val DIVIDER_7: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val LEGAL_HEADER: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.pref_header_legal))
    }

    val COLOR_THEME_HEADER: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.pref_header_color_theme))
    }

    val PREFERENCES_HEADER: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.pref_header_preferences))
    }

    val DIVIDER_8: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val DIVIDER_9: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    /**
     * The spacer draws nothing, so its footprint comes entirely from the modifier it receives.
     */
    val SPACER: @Composable LazyItemScope.() -> Unit = {
        Spacer(B.f_2.g(Modifier))
    }

    val APPEARANCE_HEADER: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.pref_header_appearance))
    }

    val DIVIDER_10: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    /**
     * The section title is read from R.string.pref_header_other_aps.
     */
    val OTHER_APPS_HEADER: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.pref_header_other_aps))
    }

    val DIVIDER_11: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val DIVIDER_12: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val DIVIDER_13: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val DIVIDER_14: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val DIVIDER_15: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val SHARING_HEADER: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.pref_header_sharing))
    }

    val DIVIDER_16: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    /**
     * These two use Material3's HorizontalDivider directly rather than ui.Divider, tinted with the
     * current theme's dividerColor.
     */
    val COLORED_DIVIDER_1: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(color = LocalAppTheme.current.dividerColor)
    }

    val COLORED_DIVIDER_2: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(color = LocalAppTheme.current.dividerColor)
    }
}
