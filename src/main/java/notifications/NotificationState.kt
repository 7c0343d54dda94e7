/*
 * Holds the immutable UI state of the alarm edit screen: the title, the game-start choices and the
 * current selection, which toggles are shown, and which notifications are on. It also carries
 * flags for the previous link, the permission check and search.
 */
package notifications

import kotlinx.collections.immutable.ImmutableList

internal data class NotificationState(
    val title: String,
    val gameStartOptions: ImmutableList<AlarmGameStartOption>,
    val gameStartOption: AlarmGameStartOption,
    val showPeriodStartToggle: Boolean,
    val showPenaltyToggle: Boolean,
    val showRedZoneToggle: Boolean,
    val showGameStartToggle: Boolean,
    val showCloseGameToggle: Boolean,
    val hasGameStartNotification: Boolean,
    val hasPeriodStartNotification: Boolean,
    val hasScoreNotification: Boolean,
    val hasPenaltyNotification: Boolean,
    val hasGameEndNotification: Boolean,
    val hasPeriodEndNotification: Boolean,
    val hasOvertimeNotification: Boolean,
    val hasCloseGameNotification: Boolean,
    val hasRedZoneNotification: Boolean,
    val showPreviousLink: Boolean,
    val checkPermission: Boolean,
    val appHasSearch: Boolean,
)
