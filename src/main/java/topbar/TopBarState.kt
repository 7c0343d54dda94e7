package topbar

import com.selterex.domain.model.alarm.AlarmKey
import shared.ShareInfo

/** The game screen's top bar: the alert bell, share, a loading mark and the favourite star. */
data class TopBarState(
    val alarmButtonState: AlarmButtonState?,
    val shareInfo: ShareInfo?,
    val isLoading: Boolean,
    val isFavorite: Boolean,
    val onShare: () -> Unit,
)

data class AlarmButtonState(val alarmId: AlarmId, val isSet: Boolean)

data class AlarmId(val key: AlarmKey)
