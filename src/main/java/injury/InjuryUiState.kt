package injury

import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList

/** The injuries tab: team headers and player rows, or the message shown instead. */
data class InjuryUiState(
    val items: ImmutableList<AlertDisplayer>,
    @StringRes val emptyMessage: Int?,
    val showHeadshots: Boolean,
)

/** A row of the injuries list. */
sealed interface AlertDisplayer

/** A team's header row: [text] is its name. */
data class Headshot(val id: String, val text: String) : AlertDisplayer

/** The row under a team with no injured player. */
data object CloseCommand : AlertDisplayer

/** An injured player: [text] is the row's key; [status] and [practice] are label resources. */
data class InfoRow(
    val text: String,
    val playerName: String,
    val jersey: String?,
    val position: String?,
    @StringRes val status: Int?,
    @StringRes val practice: Int?,
    val description: String?,
    val headshotUrl: String?,
) : AlertDisplayer
