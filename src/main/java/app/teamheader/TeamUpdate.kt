package app.teamheader

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import app.nav.EntityType
import com.selterex.domain.model.alarm.AlarmKey

/**
 * What the main scaffold's top bar shows. Each screen hands its own kind to the scaffold when it
 * comes into view; app.ui.content.MainScreen draws it.
 */
sealed interface TeamUpdate

/** A title from resources beside the menu button. */
data class ToolbarState(
    @StringRes private val title: Int,
    private val isCentered: Boolean,
    private val isElevated: Boolean,
) : TeamUpdate {
    @StringRes
    fun titleRes(): Int = title

    fun centered(): Boolean = isCentered

    fun elevated(): Boolean = isElevated
}

/** A title as given beside the back button. */
data class PlainTitleState(val title: String) : TeamUpdate

/** The team list: a back button when opened from another screen, else the menu button. */
data class TeamsListState(val showBackButton: Boolean) : TeamUpdate

/** The draft board: menu button, title and the filter action. */
data object DraftState : TeamUpdate

/** The schedule: its date or week title, the filter summary, and whether it is loading. */
data class TopBarState(
    val isLoading: Boolean,
    val title: String?,
    val subtitle: String?,
) : TeamUpdate

/** A title on a coloured bar with a back button. */
data class BackHeaderState(val title: String, val backgroundColor: Color) : TeamUpdate

/** A back button and the bell of one game's or team's alerts; [isSet] when any alert is on. */
data class AlarmState(val alarm: AlarmKey, val isSet: Boolean) : TeamUpdate

/** A back button and the share action of a game that is over. */
data class ShareState(val onShare: () -> Unit) : TeamUpdate

/** The star of a team's header. */
data class FavoriteStatus(val favorite: Boolean, val favoriteId: Int, val entityType: EntityType)

/** The news screen: the menu button and title; [noFavorites] when no team is a favourite. */
data class NewsTopBarState(val isLoading: Boolean, val noFavorites: Boolean) : TeamUpdate {
    fun withEmptyFlag(noFavorites: Boolean) = copy(isLoading = false, noFavorites = noFavorites)
}
